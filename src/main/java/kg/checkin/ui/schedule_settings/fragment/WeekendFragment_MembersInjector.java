/*
 * Injects the presenter field of a WeekendFragment from a Provider. injectMembers checks the
 * target for null before assigning presenterProvider.get(), and the static injectPresenter assigns
 * it without that check.
 */
package kg.checkin.ui.schedule_settings.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.schedule_settings.presenter.IScheduleSettingsPresenter;

public final class WeekendFragment_MembersInjector implements MembersInjector<WeekendFragment> {
  private final Provider<IScheduleSettingsPresenter> presenterProvider;

  public WeekendFragment_MembersInjector(Provider<IScheduleSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WeekendFragment> create(
      Provider<IScheduleSettingsPresenter> presenterProvider) {
    return new WeekendFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WeekendFragment instance) {
    if (instance == null) {
      // A null target fails here with a message instead of at the field assignment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks the Provider again, so sharing of the presenter depends on its binding.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      WeekendFragment instance, Provider<IScheduleSettingsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Assigns the presenter field of a ScheduleSettingsFragment from a Provider. Both injectMembers,
 * which first rejects a null target, and the static injectPresenter set the field to
 * presenterProvider.get().
 */
package kg.checkin.ui.schedule_settings.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.schedule_settings.presenter.IScheduleSettingsPresenter;

public final class ScheduleSettingsFragment_MembersInjector
    implements MembersInjector<ScheduleSettingsFragment> {
  private final Provider<IScheduleSettingsPresenter> presenterProvider;

  public ScheduleSettingsFragment_MembersInjector(
      Provider<IScheduleSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScheduleSettingsFragment> create(
      Provider<IScheduleSettingsPresenter> presenterProvider) {
    return new ScheduleSettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScheduleSettingsFragment instance) {
    if (instance == null) {
      // A null target fails here with a descriptive NullPointerException.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() is made on every call, so whether the presenter is shared depends on the
    // Provider's binding.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ScheduleSettingsFragment instance, Provider<IScheduleSettingsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

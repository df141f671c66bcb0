/*
 * Supplies the presenter field of an ExceptionsFragment from a Provider. injectMembers rejects a
 * null target and then assigns presenterProvider.get(), while the static injectPresenter does the
 * same assignment without the null check.
 */
package kg.checkin.ui.schedule_settings.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.schedule_settings.presenter.IScheduleSettingsPresenter;

public final class ExceptionsFragment_MembersInjector
    implements MembersInjector<ExceptionsFragment> {
  private final Provider<IScheduleSettingsPresenter> presenterProvider;

  public ExceptionsFragment_MembersInjector(
      Provider<IScheduleSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExceptionsFragment> create(
      Provider<IScheduleSettingsPresenter> presenterProvider) {
    return new ExceptionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExceptionsFragment instance) {
    if (instance == null) {
      // This fails with an explicit message instead of on the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether fragments share a presenter depends on how
    // the Provider is bound.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ExceptionsFragment instance, Provider<IScheduleSettingsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Dagger member injector for ScheduleActivity: it holds a Provider of ISchedulePresenter and, on
 * injectMembers or the static injectPresenter, assigns provider.get() to the activity's presenter
 * field.
 */
package kg.checkin.ui.schedule.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.schedule.presenter.ISchedulePresenter;

public final class ScheduleActivity_MembersInjector implements MembersInjector<ScheduleActivity> {
  private final Provider<ISchedulePresenter> presenterProvider;

  public ScheduleActivity_MembersInjector(Provider<ISchedulePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScheduleActivity> create(
      Provider<ISchedulePresenter> presenterProvider) {
    return new ScheduleActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScheduleActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * The static form has no null check, so a null instance fails at the field assignment.
   */
  public static void injectPresenter(
      ScheduleActivity instance, Provider<ISchedulePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

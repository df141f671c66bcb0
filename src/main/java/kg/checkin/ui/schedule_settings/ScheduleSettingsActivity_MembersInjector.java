/*
 * Dagger members injector that fills ScheduleSettingsActivity's presenter field from a Provider.
 * create wraps the provider in a new injector. injectMembers rejects a null activity and then asks
 * the provider for a presenter on each call. injectPresenter performs the same assignment
 * statically, without the null check.
 */
package kg.checkin.ui.schedule_settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.create_master.presenter.ICreateMasterPresenter;

public final class ScheduleSettingsActivity_MembersInjector implements MembersInjector<ScheduleSettingsActivity> {
  private final Provider<ICreateMasterPresenter> presenterProvider;

  public ScheduleSettingsActivity_MembersInjector(Provider<ICreateMasterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScheduleSettingsActivity> create(
      Provider<ICreateMasterPresenter> presenterProvider) {
    return new ScheduleSettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScheduleSettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this is a new or shared presenter depends on the provider passed in.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ScheduleSettingsActivity instance,
      Provider<ICreateMasterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

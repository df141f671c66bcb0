/*
 * Fills the activity's presenter field from a provider. injectMembers rejects a null activity with
 * a NullPointerException, while the static injectPresenter makes the same assignment without that
 * check. Each call asks the provider again, so whether instances are shared depends on the
 * provider.
 */
package kg.checkin.ui.update_master.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.update_master.presenter.IUpdateMasterPresenter;

public final class UpdateMasterActivity_MembersInjector implements MembersInjector<UpdateMasterActivity> {
  private final Provider<IUpdateMasterPresenter> presenterProvider;

  public UpdateMasterActivity_MembersInjector(Provider<IUpdateMasterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpdateMasterActivity> create(
      Provider<IUpdateMasterPresenter> presenterProvider) {
    return new UpdateMasterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UpdateMasterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(UpdateMasterActivity instance,
      Provider<IUpdateMasterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Puts a presenter from the given Provider into the activity's presenter field, asking the
 * provider on each injection. injectMembers throws NullPointerException for a null activity, while
 * the static injectPresenter makes the same assignment without that check; create only wraps the
 * provider in a new injector.
 */
package kg.checkin.ui.create_master.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.create_master.presenter.ICreateMasterPresenter;

public final class CreateMasterActivity_MembersInjector implements MembersInjector<CreateMasterActivity> {
  private final Provider<ICreateMasterPresenter> presenterProvider;

  public CreateMasterActivity_MembersInjector(Provider<ICreateMasterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateMasterActivity> create(
      Provider<ICreateMasterPresenter> presenterProvider) {
    return new CreateMasterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateMasterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CreateMasterActivity instance, Provider<ICreateMasterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

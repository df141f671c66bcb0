/*
 * Sets the fragment's presenter field from a Provider. injectMembers rejects a null fragment with
 * NullPointerException and then takes a presenter from the provider; injectPresenter does the same
 * assignment without the null check. create is a static factory that wraps the given provider.
 */
package kg.checkin.ui.create_master.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.create_master.presenter.ICreateMasterPresenter;

public final class CreateMediaFilesFragment_MembersInjector
    implements MembersInjector<CreateMediaFilesFragment> {
  private final Provider<ICreateMasterPresenter> presenterProvider;

  public CreateMediaFilesFragment_MembersInjector(Provider<ICreateMasterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateMediaFilesFragment> create(Provider<ICreateMasterPresenter> presenterProvider) {
    return new CreateMediaFilesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateMediaFilesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new value from the provider, so whether fragments share a presenter
    // depends on that provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(CreateMediaFilesFragment instance, Provider<ICreateMasterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

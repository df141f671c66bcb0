/*
 * Sets the package-private presenter field of a CreateInformationFragment from a Provider, calling
 * get on each injection, which is why it sits in the fragment's package. injectMembers rejects a
 * null fragment with a NullPointerException. The static injectPresenter does the same assignment
 * without that check.
 */
package kg.checkin.ui.create_master.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.create_master.presenter.ICreateMasterPresenter;

public final class CreateInformationFragment_MembersInjector implements MembersInjector<CreateInformationFragment> {
  private final Provider<ICreateMasterPresenter> presenterProvider;

  public CreateInformationFragment_MembersInjector(Provider<ICreateMasterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateInformationFragment> create(Provider<ICreateMasterPresenter> presenterProvider) {
    return new CreateInformationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateInformationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(CreateInformationFragment instance, Provider<ICreateMasterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

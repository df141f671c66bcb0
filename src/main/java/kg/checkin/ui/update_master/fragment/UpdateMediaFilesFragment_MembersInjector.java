/*
 * Fills the fragment's presenter field from a Provider. create wraps the provider, and both
 * injectMembers and the static injectPresenter assign presenterProvider.get() to the given
 * fragment, so each injection takes whatever instance the provider returns.
 */
package kg.checkin.ui.update_master.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.update_master.presenter.IUpdateMasterPresenter;

public final class UpdateMediaFilesFragment_MembersInjector implements MembersInjector<UpdateMediaFilesFragment> {
  private final Provider<IUpdateMasterPresenter> presenterProvider;

  public UpdateMediaFilesFragment_MembersInjector(
      Provider<IUpdateMasterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpdateMediaFilesFragment> create(
      Provider<IUpdateMasterPresenter> presenterProvider) {
    return new UpdateMediaFilesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UpdateMediaFilesFragment instance) {
    // A null target fails at once with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check instance for null.
   */
  public static void injectPresenter(
      UpdateMediaFilesFragment instance, Provider<IUpdateMasterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

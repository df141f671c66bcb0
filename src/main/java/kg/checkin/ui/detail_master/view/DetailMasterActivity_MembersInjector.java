/*
 * Sets the presenter field of a DetailMasterActivity from a Provider of IDetailPresenter.
 * injectMembers throws a NullPointerException for a null activity and otherwise assigns one value
 * from get(). The static injectPresenter makes that assignment with no check. Every call asks the
 * provider again, so sharing depends on how the provider is scoped.
 */
package kg.checkin.ui.detail_master.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.detail_master.presenter.IDetailPresenter;

public final class DetailMasterActivity_MembersInjector implements MembersInjector<DetailMasterActivity> {
  private final Provider<IDetailPresenter> presenterProvider;

  public DetailMasterActivity_MembersInjector(Provider<IDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailMasterActivity> create(Provider<IDetailPresenter> presenterProvider) {
    return new DetailMasterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DetailMasterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(DetailMasterActivity instance, Provider<IDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Fills FeedbackFragment's presenter field. Each injectMembers call takes a presenter from the
 * stored Provider and assigns it, and create wraps a Provider in a new injector.
 */
package kg.checkin.ui.detail_master.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.detail_master.presenter.IDetailPresenter;

public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  private final Provider<IDetailPresenter> presenterProvider;

  public FeedbackFragment_MembersInjector(Provider<IDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedbackFragment> create(
      Provider<IDetailPresenter> presenterProvider) {
    return new FeedbackFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    // A null fragment is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Assigns the field directly from the given provider, without the null check that injectMembers
   * performs.
   */
  public static void injectPresenter(
      FeedbackFragment instance, Provider<IDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Sets the presenter field of a ReservationMasterFragment from a Provider. create wraps the
 * provider; injectMembers checks the instance for null and assigns a presenter fetched from the
 * provider; the static injectPresenter does the same assignment without the null check.
 */
package kg.checkin.ui.reservation.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.reservation.presenter.IMyReservationPresenter;

public final class ReservationMasterFragment_MembersInjector
    implements MembersInjector<ReservationMasterFragment> {
  private final Provider<IMyReservationPresenter> presenterProvider;

  public ReservationMasterFragment_MembersInjector(
      Provider<IMyReservationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReservationMasterFragment> create(
      Provider<IMyReservationPresenter> presenterProvider) {
    return new ReservationMasterFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReservationMasterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether two fragments share a presenter depends
    // on how the provider was built.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ReservationMasterFragment instance, Provider<IMyReservationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

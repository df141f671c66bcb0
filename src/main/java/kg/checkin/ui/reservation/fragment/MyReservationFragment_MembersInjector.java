/*
 * Sets MyReservationFragment's presenter field from a Provider. injectMembers refuses a null
 * fragment and takes a value from the provider on each call. create builds an injector around a
 * provider, and injectPresenter sets the field directly without the null check.
 */
package kg.checkin.ui.reservation.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.reservation.presenter.IMyReservationPresenter;

public final class MyReservationFragment_MembersInjector
    implements MembersInjector<MyReservationFragment> {
  private final Provider<IMyReservationPresenter> presenterProvider;

  public MyReservationFragment_MembersInjector(
      Provider<IMyReservationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyReservationFragment> create(
      Provider<IMyReservationPresenter> presenterProvider) {
    return new MyReservationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyReservationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get runs on every injection, so the provider's scoping decides whether fragments
    // share a presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      MyReservationFragment instance, Provider<IMyReservationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

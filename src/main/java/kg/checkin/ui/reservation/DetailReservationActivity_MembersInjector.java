/*
 * Injects the reservation presenter into the detail activity from a provider, calling get() on
 * each injection. injectMembers throws NullPointerException for a null activity, while the static
 * injectPresenter assigns without checking. Both write the activity's non-private presenter field
 * directly.
 */
package kg.checkin.ui.reservation;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.reservation.presenter.IMyReservationPresenter;

public final class DetailReservationActivity_MembersInjector implements MembersInjector<DetailReservationActivity> {
  private final Provider<IMyReservationPresenter> presenterProvider;

  public DetailReservationActivity_MembersInjector(Provider<IMyReservationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailReservationActivity> create(
      Provider<IMyReservationPresenter> presenterProvider) {
    return new DetailReservationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DetailReservationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Called from the reservation subcomponent's inject, before onCreate binds the presenter to
    // the view.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      DetailReservationActivity instance, Provider<IMyReservationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

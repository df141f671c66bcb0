/*
 * Binds IMyReservationPresenter for the reservation screens, constructing a MyReservationPresenter
 * from the graph's Context and CheckinService.
 */
package kg.checkin.dagger.reservation;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.reservation.presenter.IMyReservationPresenter;
import kg.checkin.ui.reservation.presenter.MyReservationPresenter;

@Module
public class ReservationModule {

  /**
   * With no scope annotation, every request builds a new MyReservationPresenter, even inside one
   * ReservationComponent.
   */
  @Provides IMyReservationPresenter providePresenter(Context context, CheckinService service){
    return new MyReservationPresenter(context, service);
  }

}

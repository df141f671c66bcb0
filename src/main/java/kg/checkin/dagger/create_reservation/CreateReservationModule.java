/*
 * Supplies the reservation-creation presenter by building a CreateReservationPresenter from the
 * Context and CheckinService that the enclosing graph provides.
 */
package kg.checkin.dagger.create_reservation;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.create_reservation.presenter.CreateReservationPresenter;
import kg.checkin.ui.create_reservation.presenter.ICreateReservationPresenter;

@Module
public class CreateReservationModule {

    /**
     * This method has no scope annotation, so each injection request gets a new presenter
     * instance.
     */
    @Provides
    ICreateReservationPresenter providePresenter(Context context, CheckinService checkinService) {
        return new CreateReservationPresenter(context, checkinService);
    }


}

/*
 * Declares the presenter a reservation form uses: bindView and unbindView come from Lifecycle, and
 * createReservation sends one reservation.
 */
package kg.checkin.ui.create_reservation.presenter;

import kg.checkin.data.model.UserReservation;
import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.create_reservation.ICreateReservationView;

public interface ICreateReservationPresenter extends Lifecycle<ICreateReservationView> {
    void createReservation(UserReservation reservation);
}

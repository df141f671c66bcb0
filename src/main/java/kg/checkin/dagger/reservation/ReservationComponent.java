/*
 * Dagger subcomponent, under the reservation scope, that injects DetailReservationActivity and
 * three reservation fragments, with ReservationModule supplying their presenter binding.
 */
package kg.checkin.dagger.reservation;

import dagger.Subcomponent;

import kg.checkin.ui.reservation.DetailReservationActivity;
import kg.checkin.ui.reservation.fragment.MyReservationFragment;
import kg.checkin.ui.reservation.fragment.ReservationMasterFragment;
import kg.checkin.ui.reservation.view.ReservationFragment;

/**
 * Only bindings annotated with ReservationScope would be shared per component instance. The
 * module's presenter binding is unscoped, so each target gets a new presenter.
 */
@ReservationScope
@Subcomponent(
    modules = { ReservationModule.class }
)
public interface ReservationComponent {

  DetailReservationActivity inject(DetailReservationActivity target);

  MyReservationFragment inject(MyReservationFragment target);

  ReservationMasterFragment inject(ReservationMasterFragment target);

  ReservationFragment inject(ReservationFragment target);
}

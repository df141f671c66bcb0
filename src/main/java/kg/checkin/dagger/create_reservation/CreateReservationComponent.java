/*
 * Dagger subcomponent for the reservation-creation screen; it fills CreateReservationActivity's
 * injected fields using bindings from CreateReservationModule.
 */
package kg.checkin.dagger.create_reservation;

import dagger.Subcomponent;

import kg.checkin.ui.create_reservation.CreateReservationActivity;

@Subcomponent(modules = CreateReservationModule.class)
@CreateReservationScope
public interface CreateReservationComponent {

    CreateReservationActivity inject(CreateReservationActivity activity);
}

/*
 * Callbacks through which the presenter reports a booking's outcome to the screen.
 */
package kg.checkin.ui.create_reservation;

import kg.checkin.ui.IProgressBar;

public interface ICreateReservationView extends IProgressBar {

    void showSuccess();
    void showMessage(String text);

}

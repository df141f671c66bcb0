/*
 * Callbacks a reservation screen implements to receive its presenter's results: one method per
 * kind of success, showMessage for failures, and progress control inherited from IProgressBar.
 */
package kg.checkin.ui.reservation.view;

import java.util.ArrayList;

import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.Reservation;
import kg.checkin.data.model.Schedule;
import kg.checkin.data.model.UserReservation;
import kg.checkin.ui.IProgressBar;

public interface IMyReservationView extends IProgressBar {
    void showWorkHours(String startTime, String endTime, String breakStart, String breakEnd);

    void showMessage(String message);

    void showReservations(ArrayList<Reservation> reservations);

    void showUserReservations(ArrayList<UserReservation> reservations);

    void showMasterReservations(ArrayList<Reservation> reservations);

    /**
     * The presenter calls this after both a successful update and a successful deletion.
     */
    void showSuccessUpdate();

    void showSuccessMaster(MasterDetail masterDetail);

    void showSuccess(ArrayList<Schedule> list);
}

/*
 * Callbacks through which the schedule screen receives days, one day's reservations, working and
 * lunch hours, an all-booked flag and messages, besides IProgressBar's progress methods.
 */
package kg.checkin.ui.schedule.view;

import java.util.ArrayList;

import kg.checkin.data.model.Reservation;
import kg.checkin.data.model.Schedule;
import kg.checkin.ui.IProgressBar;

public interface IScheduleView extends IProgressBar {
    void showSuccess(ArrayList<Schedule> results);
    void showMessage(String message);
    void showAllBooked(Boolean allBooked);
    void showReservations(ArrayList<Reservation> reservations);
    void showWorkHours(String working_hours, String lunchTime,  String liveTime, String restTime);
}

/*
 * Declares what a schedule screen's presenter does on top of the view lifecycle: load a
 * specialist's schedule, summarise its hours, fetch reservations and turn them into displayable
 * time rows.
 */
package kg.checkin.ui.schedule.presenter;

import java.util.ArrayList;

import kg.checkin.data.model.Reservation;
import kg.checkin.data.model.ReservationSpecialist;
import kg.checkin.data.model.Schedule;
import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.schedule.view.IScheduleView;

public interface ISchedulePresenter extends Lifecycle<IScheduleView> {
    void getSchedule(String specialst_id, String date);
    void workHours(Schedule schedule,String idSpecialist);
    void getReservations(String idSpecialist);
    ArrayList<ReservationSpecialist> createReservationsSpecialst(String interval, ArrayList<Reservation> reservations,String userName);

}

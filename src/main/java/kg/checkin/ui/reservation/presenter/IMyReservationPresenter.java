/*
 * Declares the requests a reservation screen makes of its presenter, on top of the bind and unbind
 * calls from Lifecycle; the inputs are slugs, dates, ids or a status.
 */
package kg.checkin.ui.reservation.presenter;

import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.reservation.view.IMyReservationView;

public interface IMyReservationPresenter extends Lifecycle<IMyReservationView> {
    void getSchedule(String slug, String date);
    void getReservations(String masterSlug);
    void getUserReservation(String slug);
    void getMasterReservation(String slug,String startDate,String endDate);
    void updateMasterReservation(int pk,String status);
    void deleteReservation(int id);
    void getMasterDetail(String slug);
}

/*
 * Drives a specialist's schedule screen. It loads a schedule over the network, summarises its
 * periods as hour ranges for the view, then loads that day's reservations and merges them into a
 * list of displayable rows. workHours must run before getReservations and
 * createReservationsSpecialst, because it stores the Schedule that both read, and it calls
 * getReservations itself. Network calls run on the io scheduler, deliver results on the Android
 * main thread, and are kept in one CompositeDisposable that unbindView clears. The hour-range
 * fields and the row list are shared state: workHours fills the fields,
 * createReservationsSpecialst rebuilds the list, and setPeriodTime and isTimesNotWork append to
 * it.
 */
package kg.checkin.ui.schedule.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import kg.checkin.data.model.ErrorResponce;
import kg.checkin.data.model.Periods;
import kg.checkin.data.model.Reservation;
import kg.checkin.data.model.ReservationSpecialist;
import kg.checkin.data.model.Schedule;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.schedule.view.IScheduleView;
import kg.checkin.utils.ReservationUtils;

public class SchedulePresenter implements ISchedulePresenter {
    // view
    private IScheduleView view;

    // context
    private Context context;

    // service
    private CheckinService checkinService;

    // disposable
    private CompositeDisposable disposable;

    /**
     * Period bounds as the schedule gives them. workHours sets a pair only when the schedule has a
     * period of that type, so otherwise the pair keeps whatever it held before.
     */
    private String workTimeStart,workTimeEnd;
    private String lunchTimeStart, lunchTimeEnd;
    private String liveTimeStart, liveTimeEnd;
    private String restTimeStart, restTimeEnd;

    /**
     * Set by workHours and read by getReservations, createReservationsSpecialst and setPeriodTime,
     * which dereference it, so workHours must first have run with a non-null schedule.
     */
    private Schedule schedule;

    /**
     * Replaced with a fresh list on each createReservationsSpecialst call; setPeriodTime and
     * isTimesNotWork append to whichever list is current.
     */
    ArrayList<ReservationSpecialist> reservationArrayList;
    /**
     * Scratch holder for the row being built; each builder assigns a new instance before filling
     * it, so list entries never share a row object.
     */
    private ReservationSpecialist reservationSpecialist;

    String date;

    /**
     * Leaves the service and the disposable null, so the request methods and unbindView need the
     * two-argument constructor.
     */
    public SchedulePresenter() {
    }

    // constructor
    public SchedulePresenter(Context context, CheckinService service) {
        this.context = context;
        this.checkinService = service;
        // Collects every request subscription so unbindView can cancel them together.
        disposable = new CompositeDisposable();
    }

    @Override
    public void bindView(IScheduleView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        // Cleared first: doFinally of a running request still reaches the bound view.
        disposable.clear();
        this.view = null;
    }

    private boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void getSchedule(String specialst_id, String date) {
        // The result goes to the view. A non-success response has its error body parsed as JSON
        // into ErrorResponce, and only its message is shown, or "Fail" for an empty body.
        disposable.add(
                checkinService.getSchedule(specialst_id, date, 7)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(d -> view.showProgress()) // show progress here
                        .doFinally(() -> view.hideProgress()) // hide progress here
                        .subscribe(response -> {
                            if (response.isSuccessful()){
                                view.showSuccess(response.body());
                            } else {
                                Gson gson = new Gson();
                                ErrorResponce responce = gson.fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                view.showMessage(responce == null ? "Fail" : responce.getMessage());
                            }
                        }, throwable -> view.showMessage(throwable.getMessage()))
        );
    }

    @Override
    public void workHours(Schedule schedule,String specialst_id) {
        // A null schedule leaves the view, the stored schedule and the hour fields untouched and
        // loads no reservations.
        if (schedule == null) return;

        this.schedule = schedule;

        ArrayList<Periods> workTimeList = new ArrayList<>();
        ArrayList<Periods> lunchTimeList = new ArrayList<>();
        ArrayList<Periods> liveTimeList = new ArrayList<>();
        ArrayList<Periods> restTimeList = new ArrayList<>();
        String time = "Выходной";
        String lunchTime = "";
        String liveTime = "";
        String restTime = "";

        // Periods of any other type are ignored; each list keeps the schedule's order.
        for (Periods periods : schedule.getPeriods()) {
            switch (periods.getP_type()) {
                case "live":
                    liveTimeList.add(periods);
                    break;
                case "rest_time":
                    restTimeList.add(periods);
                    break;
                case "lunch":
                    lunchTimeList.add(periods);
                    break;
                case "work":
                    workTimeList.add(periods);
                    break;
            }
        }

        // The work range runs from the first work period's start to the last one's end, so gaps
        // between them are hidden. Work periods 09:00-12:00 and 13:00-18:00 give one range from
        // 09:00 to 18:00. With no work period the default day-off label stays.
        if (workTimeList.size() != 0){
            workTimeStart = workTimeList.get(0).getStart_time();
            workTimeEnd = workTimeList.get(workTimeList.size() - 1).getEnd_time();
            time =  "c "+ workTimeStart + " " + "до " + workTimeEnd;
        }

        // Only the first lunch, live or rest period is summarised; later ones of the same type are
        // left out of the text.
        if (lunchTimeList.size() != 0){
            lunchTimeStart = lunchTimeList.get(0).getStart_time();
            lunchTimeEnd = lunchTimeList.get(0).getEnd_time();
            lunchTime =  "c "+ lunchTimeStart + " " + "до " + lunchTimeEnd;
        }

        if (liveTimeList.size() != 0){
            liveTimeStart = liveTimeList.get(0).getStart_time();
            liveTimeEnd = liveTimeList.get(0).getEnd_time();
            liveTime =  "c "+ liveTimeStart + " " + "до " + liveTimeEnd;
        }

        if (restTimeList.size() != 0){
            restTimeStart = restTimeList.get(0).getStart_time();
            restTimeEnd = restTimeList.get(0).getEnd_time();
            restTime =  "c "+ restTimeStart + " " + "до " + restTimeEnd;
        }

        view.showWorkHours(time,lunchTime,liveTime,restTime);

        // The schedule is stored before this call, so the day its reservations are requested for
        // is already known.
        getReservations(specialst_id);
    }

    @Override
    public void getReservations(String idSpecialist) {
        // The stored schedule's day is passed as both bounds, so only that one day's reservations
        // are requested; errors are handled as in getSchedule.
        disposable.add(
                checkinService.getReservations(idSpecialist, schedule.getDay(), schedule.getDay())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(d -> view.showProgress()) // show progress here
                        .doFinally(() -> view.hideProgress()) // hide progress here
                        .subscribe(response -> {
                            if (response.isSuccessful()){
                                view.showReservations(response.body());
                            } else {
                                Gson gson = new Gson();
                                ErrorResponce responce = gson.fromJson(response.errorBody().charStream(), ErrorResponce.class);
                                view.showMessage(responce == null ? "Fail" : responce.getMessage());
                            }
                        }, throwable -> view.showMessage(throwable.getMessage()))
        );
    }


    @Override
    public ArrayList<ReservationSpecialist> createReservationsSpecialst(String intervals, ArrayList<Reservation> reservationArrayListUser,String nameUser) {
        // Rows follow the order of the schedule's periods: a non-work period becomes one row, and
        // a work period becomes one row per slot.
        reservationArrayList = new ArrayList<>();
        int bookedCount = 0, slotCount = 0;


        for (Periods periods : schedule.getPeriods()) {
            switch (periods.getP_type()) {
                case "live":
                    setPeriodTime(periods);
                    break;
                case "rest_time":
                    setPeriodTime(periods);
                    break;

                case "lunch":
                    setPeriodTime(periods);
                    break;
                case "work":

                    // Each start minute that getTimelist yields for the period's bounds and the
                    // interval becomes one slot. The slot starts with the period's type as its
                    // status and user id 1.
                    for (int startTime : ReservationUtils.getTimelist(
                            ReservationUtils.getMinutes(periods.getStart_time()),
                            ReservationUtils.getMinutes(periods.getEnd_time()),
                            ReservationUtils.getMinutes(intervals))) {


                        reservationSpecialist = new ReservationSpecialist();


                        reservationSpecialist.setTime_reservation(ReservationUtils.getReservationSpecialst(startTime, intervals));
                        reservationSpecialist.setStatus(periods.getP_type());
                        reservationSpecialist.setInfo(periods.getInfo());
                        reservationSpecialist.setUser_id(1);

                        // A slot covers [startTime, slotEnd). With a 30-minute interval and a
                        // start of 600, a reservation at 615 marks this slot, while one at 630
                        // belongs to the next.
                        int slotEnd = ReservationUtils.getMinutes(intervals) + startTime;

                            // mark the slot with any reservation that starts inside it
                            for (Reservation reservationUser : reservationArrayListUser) {

                                // Takes characters 11 to 15 of the reservation's timestamp as its
                                // time of day, so the timestamp must be at least 16 characters
                                // long with the time at that offset.
                                int startTimeBusy = ReservationUtils.getMinutes(
                                        reservationUser.getDate_time_reservation().substring(11, 16)
                                );

                                if (startTime == startTimeBusy) {

                                    // nameUser must not be null. The current user's own
                                    // reservation keeps its server status, and anyone else's shows
                                    // as booked. When several reservations fall in one slot, the
                                    // last one in the list decides.
                                    if (nameUser.equals(reservationUser.getClient_name())){
                                        reservationSpecialist.setStatus(reservationUser.getStatus());
                                        reservationSpecialist.setUser_id(reservationUser.getUser_id());
                                    } else {
                                            reservationSpecialist.setStatus("booked");
                                            reservationSpecialist.setUser_id(reservationUser.getUser_id());
                                    }

                                } else if (startTime < startTimeBusy && slotEnd > startTimeBusy) {

                                    if (nameUser.equals(reservationUser.getClient_name())){
                                        reservationSpecialist.setStatus(reservationUser.getStatus());
                                        reservationSpecialist.setUser_id(reservationUser.getUser_id());
                                    } else {
                                            reservationSpecialist.setStatus("booked");
                                            reservationSpecialist.setUser_id(reservationUser.getUser_id());

                                    }

                                }
                        }

                        // slots already past today are skipped
                        boolean timeForNow = true;
                        // Only on today's date, a slot whose start is earlier than the current
                        // minute is dropped, even while it is still running.
                        if (schedule.getDay().equals(ReservationUtils.today())){
                            if (startTime < ReservationUtils.getMinutes(ReservationUtils.getCurrentTime())){
                                timeForNow = false;

                            }

                        }

                        // Only shown work slots are counted, a booked one once however many
                        // reservations fall in it.
                        if (timeForNow) {
                            reservationArrayList.add(reservationSpecialist);
                            slotCount++;
                            // Only the literal status booked counts, so a slot holding the current
                            // user's own reservation with another status is not counted.
                            if ("booked".equals(reservationSpecialist.getStatus())) bookedCount++;
                        }


                    }

                    break;
            }
        }
        Log.e("BOOKED",bookedCount + " - " + reservationArrayList.size());
        // The booked slots are compared with the work slots shown, non-work periods left out. A
        // day with no work slot left also reports all booked.
        if (bookedCount == slotCount){
            view.showAllBooked(true);
        } else {
            view.showAllBooked(false);
        }

        return reservationArrayList;
    }

    /**
     * Adds one row covering a whole non-work period. Unlike work slots it is judged by its end, so
     * on today's date a lunch still in progress is kept and only one already over is dropped.
     */
    private void setPeriodTime(Periods periods) {

        boolean timeForNow = true;

        int periodEnd = ReservationUtils.getMinutes(periods.getEnd_time());
        if (schedule.getDay().equals(ReservationUtils.today())){
            if (periodEnd < ReservationUtils.getMinutes(ReservationUtils.getCurrentTime())){
                timeForNow = false;
            }

        }

        reservationSpecialist = new ReservationSpecialist();
        reservationSpecialist.setTime_reservation("с " + periods.getStart_time() + " " + "до " + periods.getEnd_time());
        reservationSpecialist.setStatus(periods.getP_type());
        reservationSpecialist.setInfo(periods.getInfo());
        reservationSpecialist.setUser_id(1);

        if (timeForNow){
            reservationArrayList.add(reservationSpecialist);
        }

    }

    /**
     * Checks a minute value against the lunch, live and rest ranges from workHours, in that order,
     * each half-open [start, end). On the first match it appends that range as a row to the
     * current list and returns false; otherwise it returns reserv unchanged. With lunch
     * 13:00-14:00, the minutes of 13:30 add a lunch row and yield false. The list must already
     * exist, so createReservationsSpecialst has to have run first.
     */
    public boolean isTimesNotWork(int time, boolean reserv){
        //                    lunchTime                    //
        if (lunchTimeStart != null && !lunchTimeStart.isEmpty() && time >= timeMinute(lunchTimeStart) && time < timeMinute(lunchTimeEnd)){
            reservationSpecialist = new ReservationSpecialist();
            reservationSpecialist.setTime_reservation("с " + lunchTimeStart + " " + "до " + lunchTimeEnd);
            reservationSpecialist.setStatus("lunch");
            reservationSpecialist.setUser_id(1);
            reservationArrayList.add(reservationSpecialist);
            return false;
        } else if (liveTimeStart != null && !liveTimeStart.isEmpty() && time >= timeMinute(liveTimeStart) && time < timeMinute(liveTimeEnd)){
            reservationSpecialist = new ReservationSpecialist();
            reservationSpecialist.setTime_reservation("с " + liveTimeStart + " " + "до " + liveTimeEnd);
            reservationSpecialist.setStatus("live");
            reservationSpecialist.setUser_id(1);
            reservationArrayList.add(reservationSpecialist);
            return false;
        } else if (restTimeStart != null && !restTimeStart.isEmpty() && time >= timeMinute(restTimeStart) && time < timeMinute(restTimeEnd)){
            reservationSpecialist = new ReservationSpecialist();
            reservationSpecialist.setTime_reservation("с " + restTimeStart + " " + "до " + restTimeEnd);
            reservationSpecialist.setStatus("rest_time");
            reservationSpecialist.setUser_id(1);
            reservationArrayList.add(reservationSpecialist);
            return false;
        }

        return reserv;
    }

    private int timeMinute(String time) {
        return ReservationUtils.getMinutes(time);
    }
}

/*
 * Shows one specialist's schedule as a seven-column grid of days, with a list of time slots for
 * the selected day below it. onCreate reads the service, name, slug, master and isMaster flag from
 * the Intent, binds the injected presenter and requests today's schedule; the date picker requests
 * any later date. showSuccess and a tap on a day both keep that day and pass it to
 * presenter.workHours, and the IScheduleView callbacks then fill the hours header and the slot
 * list. Tapping a slot with an unhandled status opens CreateReservationActivity, and its return
 * reloads the same day.
 */
package kg.checkin.ui.schedule.view;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.shcedule.ScheduleModule;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.Reservation;
import kg.checkin.data.model.ReservationSpecialist;
import kg.checkin.data.model.Schedule;
import kg.checkin.data.model.Service;
import kg.checkin.data.model.User;
import kg.checkin.ui.create_reservation.CreateReservationActivity;
import kg.checkin.ui.schedule.adapter.ReservationSpecialistAdapter;
import kg.checkin.ui.schedule.adapter.ScheduleAdapter;
import kg.checkin.ui.schedule.presenter.ISchedulePresenter;
import kg.checkin.utils.Settings;
import kg.checkin.utils.Util;

public class ScheduleActivity extends AppCompatActivity implements IScheduleView,
        ScheduleAdapter.OnScheduleListener, ReservationSpecialistAdapter.OnReservationListener {

    @Inject ISchedulePresenter presenter;
    ProgressDialog progressBar;
    ScheduleAdapter adapter;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.recycler_reservation) RecyclerView recyclerViewReservation;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.working_hours) TextView workingHours;
    @BindView(R.id.lunch) TextView lunchHours;
    /**
     * day and schedule are set by showSuccess or onScheduleClick and read later by startActivity
     * and onActivityResult.
     */
    String slug, name, strDate,day, userName = "";
    Service service;
    String period = "00:15";
    @BindView(R.id.content_status) TextView contentStatus;
    MasterDetail master;
    boolean isMaster = false;
    ReservationSpecialistAdapter reservationAdapter;
    Schedule schedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        // Injection runs before anything touches presenter, and ButterKnife.bind must run before
        // initRv and initRvReservation, which configure the bound RecyclerViews; reordering these
        // lines leaves those fields null when used.
        initComponents();
        ButterKnife.bind(this);
        service = (Service)getIntent().getSerializableExtra("service");
        name = getIntent().getStringExtra("name");
        slug = getIntent().getStringExtra("slug");
        isMaster = getIntent().getBooleanExtra("isMaster", false);
        master = (MasterDetail) getIntent().getSerializableExtra("master");
        // The stored user JSON supplies the full name later passed to createReservationsSpecialst;
        // if parsing yields null, userName keeps its empty default.
        User user = new Gson().fromJson(Settings.getUserInfo(this), User.class);
        if(user != null) userName = user.getFull_name();
        initRv();
        initRvReservation();
        // The view is bound before the first request so its callbacks have a target; onDestroy
        // unbinds it.
        presenter.bindView(this);
        presenter.getSchedule(slug, new Util().today());
        // strDate starts at today and is replaced by each date picked in the calendar.
        strDate = new Util().today();
        title.setText(name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unbindView();
    }

    private void initComponents() {
        ((CheckinApplication) getApplicationContext())
                .getAppComponent().plus(new ScheduleModule()).inject(this);
    }

    private void initRv() {
        adapter = new ScheduleAdapter(this);
        // Seven columns, so each row of the grid holds seven Schedule items.
        recyclerView.setLayoutManager(new GridLayoutManager(this,7));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
    }
    private void initRvReservation() {
        reservationAdapter = new ReservationSpecialistAdapter(this);
        recyclerViewReservation.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewReservation.setAdapter(reservationAdapter);
    }
    private void allertCalendar() {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        // Picking a date stores it in strDate as dd.MM.yyyy and requests that date's schedule;
        // monthOfYear is zero-based like GregorianCalendar's month, so index 2 prints as 03.
        DatePickerDialog mDatePicker = new DatePickerDialog(this, (datePicker, year, monthOfYear, dayOfMonth) -> {
            Calendar myCalendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            myCalendar.getTimeInMillis();
            strDate = new SimpleDateFormat("dd.MM.yyyy").format(myCalendar.getTime());
            presenter.getSchedule(slug,strDate);
        }, mYear, mMonth, mDay);
        // Dates before now are disabled, so only today or later can be requested.
        mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis());
        mDatePicker.show();
    }
    @OnClick(R.id.ic_calendar) void onCalendarClick(){
        allertCalendar();
    }

    @OnClick(R.id.back) void onBackClick(){
        finish();
    }

    @Override
    public void showSuccess(ArrayList<Schedule> results) {
        // The grid gets the results before the checks, so an empty or null result still reaches
        // its adapter while the lower panel keeps whatever it showed before.
        adapter.updateItems(results);
        if(results == null || results.size() == 0) return;
        if(results.get(0) == null) return;
        // Only the first day fills the lower panel. A day with no periods, or a null list, is shown
        // as a day off and its slot list is cleared.
        if (results.get(0).getPeriods() == null || results.get(0).getPeriods().size() == 0){
            ArrayList<ReservationSpecialist> reservations = new ArrayList<>();
            reservationAdapter.updateItems(reservations);
            contentStatus.setVisibility(View.VISIBLE);
            contentStatus.setText(getString(R.string.weekend));
            workingHours.setText(R.string.weekend);
            lunchHours.setText("");
            return;
        }
        contentStatus.setVisibility(View.GONE);
        // The first day becomes the selected day; it is kept for booking and for reloading after
        // CreateReservationActivity returns, then passed to presenter.workHours together with the
        // slug.
        day = results.get(0).getDay();
        schedule = results.get(0);
        presenter.workHours(results.get(0),slug);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAllBooked(Boolean allBooked) {
        // true shows the all-booked notice in the status line; false hides that line, including
        // any weekend notice it held.
        if (allBooked){
            contentStatus.setVisibility(View.VISIBLE);
            contentStatus.setText(getString(R.string.all_booked));
        }else
            contentStatus.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // Posting to the main looper lets callers on other threads show the dialog; every call
        // creates a new dialog and replaces progressBar.
        new Handler(Looper.getMainLooper()).post(() -> {
            progressBar = new ProgressDialog(this);
            progressBar.setTitle(getString(R.string.loading));
            progressBar.show();
        });
    }

    @Override
    public void hideProgress() {
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        // The reference is cleared even when nothing was showing, so the next showProgress starts
        // fresh.
        progressBar=null;
    }

    @Override
    public void onScheduleClick(Schedule schedule, int position) {
        // Same handling as in showSuccess.
        if (schedule.getPeriods() == null || schedule.getPeriods().size() == 0){
            ArrayList<ReservationSpecialist> reservations = new ArrayList<>();
            reservationAdapter.updateItems(reservations);
            contentStatus.setVisibility(View.VISIBLE);
            contentStatus.setText(getString(R.string.weekend));
            workingHours.setText(R.string.weekend);
            lunchHours.setText("");
            return;
        }
        contentStatus.setVisibility(View.GONE);
        day = schedule.getDay();
        // this. is needed because the parameter shadows the field that onActivityResult reads.
        this.schedule = schedule;
        presenter.workHours(schedule, slug);
    }


    @Override
    public void showReservations(ArrayList<Reservation> reservations) {
        // Turns the raw reservations into display slots through the presenter, using the chosen
        // service's duration and the user's name.
        ArrayList<ReservationSpecialist> slots = presenter.createReservationsSpecialst(service.getDuration(), reservations, userName);
        reservationAdapter.updateItems(slots);
    }

    @Override
    public void showWorkHours(String working_hours, String lunchTime, String liveTime, String restTime) {
        workingHours.setText(working_hours);
        lunchHours.setText(lunchTime);
    }

    @Override
    public void onReservationClick(ReservationSpecialist reservation, int position) {
        // Statuses listed here show a fixed message, the slot's own info for rest_time, or nothing
        // for confirmed and success; only a status matching none of the cases opens the booking
        // screen.
        switch (reservation.getStatus()){
            case "refused":
                showMessage("Отказан");
                break;
            case "armored":
                showMessage("Время забронировано, НО не утверждено");
                break;
            case "confirmed":
                break;
            case "lunch":
                showMessage("Обеденный перерыв");
                break;
            case "live":
                showMessage("Живая очередь");
                break;
            case "rest_time":
                showMessage(reservation.getInfo());
                break;
            case "success":
                break;
            case "booked":
                showMessage("Забронирован");
                break;
            default:
                startActivity(reservation);
        }
    }

    private void startActivity(ReservationSpecialist reservation) {
        Intent intent = new Intent(this, CreateReservationActivity.class);
        // The name and slug sent on come from master rather than from this screen's own Intent
        // extras.
        intent.putExtra("name", master.getFull_name());
        intent.putExtra("slug", master.getSlug());
        intent.putExtra("service", service);
        intent.putExtra("master", master);
        intent.putExtra("day", day);
        intent.putExtra("reservation", reservation);
        intent.putExtra("service", service);
        intent.putExtra("isMaster", isMaster);
        // Request code 222 is what onActivityResult checks before reloading.
        startActivityForResult(intent, 222);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-runs workHours for the stored day whatever the result code, cancel included.
        if (requestCode == 222){
            presenter.workHours(schedule, slug);
        }
    }
}

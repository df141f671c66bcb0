/*
 * Shows a specialist's reservations for one chosen day beneath a seven-day date strip.
 * onViewCreated binds views, injects and binds the presenter and reads the stored user JSON. With
 * no user or no specialist slug it stops there; otherwise it builds the strip, the reservation
 * list and the scroll-hiding button, and asks for the master details and today's reservations.
 * Picking a day, refreshing, resuming with Constants.isUpdateMaster set, or a successful status
 * update all go through the same getMasterReservation call for the selected date. The floating
 * button opens ServiceActivity with the stored master details.
 */
package kg.checkin.ui.reservation.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.reservation.ReservationModule;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.Reservation;
import kg.checkin.data.model.Schedule;
import kg.checkin.data.model.User;
import kg.checkin.data.model.UserReservation;
import kg.checkin.ui.reservation.DetailReservationActivity;
import kg.checkin.ui.reservation.adapter.MasterReservationAdapter;
import kg.checkin.ui.reservation.adapter.UserScheduleAdapter;
import kg.checkin.ui.reservation.presenter.IMyReservationPresenter;
import kg.checkin.ui.reservation.view.IMyReservationView;
import kg.checkin.ui.schedule.view.ServiceActivity;
import kg.checkin.utils.Constants;
import kg.checkin.utils.ReservationUtils;
import kg.checkin.utils.Settings;

public class ReservationMasterFragment extends Fragment implements IMyReservationView, MasterReservationAdapter.OnMasterReservationListener, UserScheduleAdapter.OnScheduleListener, SwipeRefreshLayout.OnRefreshListener {
    @Inject
    IMyReservationPresenter presenter;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewReservation)
    RecyclerView recyclerViewReservation;
    @BindView(R.id.nsv)
    NestedScrollView nestedScrollView;
    @BindView(R.id.floatButton)
    FloatingActionButton floatingActionButton;

    MasterReservationAdapter adapter;
    UserScheduleAdapter scheduleAdapter;
    Unbinder unbinder;
    ProgressDialog progressBar;
    /**
     * Parsed from the stored user JSON; its specialist slug goes with every presenter request.
     */
    User user;
    /**
     * The currently selected day as a string, passed as both ends of the reservation range.
     */
    String date = ReservationUtils.today();
    /**
     * Set by showSuccessMaster; the floating button passes whatever is stored, which is null until
     * that answer arrives.
     */
    MasterDetail master;
    /**
     * First day of the date strip, replaced by setSchedule.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * The seven date strings last built by setSchedule; the schedule adapter holds this same list.
     */
    ArrayList<String> stringArrayList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_master_reservation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Reset on each view creation because the fragment's fields outlive its view.
        date = ReservationUtils.today();
        initComponents();
        presenter.bindView(this);
        setHasOptionsMenu(true);

        user = new Gson().fromJson(Settings.getUserInfo(getActivity()), User.class);
        // Without a user or a slug, neither list nor the scroll listener is set up and nothing is
        // requested.
        if (user==null)
            return;
        if (user.getSpecialist_slug() == null)
            return;
        // initRv already requests reservations for the strip's first day through setSchedule.
        initRv();
        initRvReservation();
        // The cast picks NestedScrollView's own listener type, since a bare lambda would also fit
        // View's five-argument scroll listener.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Scrolling down hides the button; scrolling up, or no change, shows it.
            if (scrollY > oldScrollY) {
                floatingActionButton.hide();
            } else {
                floatingActionButton.show();
            }
        });
        presenter.getMasterDetail(user.getSpecialist_slug());
        presenter.getMasterReservation(user.getSpecialist_slug(), date, date);

    }

    @Override
    public void onDestroyView() {
        presenter.unbindView();
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Wired by ButterKnife to the floating button.
     */
    @OnClick(R.id.floatButton)
    void onCreateReservationClick() {
        Intent intent = new Intent(getActivity(), ServiceActivity.class);
        intent.putExtra("master", master);
        intent.putExtra("isMaster", true);
        startActivity(intent);

    }

    @Override
    public void onResume() {
        super.onResume();
        // set by the booking and detail screens
        if (Constants.isUpdateMaster) {
            // Cleared before reloading, so one set flag causes one reload of the selected day.
            Constants.isUpdateMaster = false;
            presenter.getMasterReservation(user.getSpecialist_slug(), date, date);
        }
    }

    /**
     * Uses the same date for start and end, so the request covers one day; the date is stored
     * first so that refresh and status updates reload this day.
     */
    public void setCalendar(String date) {
        this.date = date;
        presenter.getMasterReservation(user.getSpecialist_slug(), date, date);
    }

    private void initRv() {
        scheduleAdapter = new UserScheduleAdapter(this);
        // Seven columns put the whole week on one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        recyclerView.setAdapter(scheduleAdapter);
        recyclerView.setNestedScrollingEnabled(true);
        setSchedule(calendar);

    }

    /**
     * Builds seven consecutive dates starting at c, selects the first and reloads reservations for
     * it. calendar keeps c as the start; the dates are counted on a copy, so c is not advanced.
     * DAY_OF_MONTH rolls over, so starting on the 28th of a 30-day month gives 28, 29, 30, 01, 02,
     * 03, 04.
     */
    public void setSchedule(Calendar c) {
        SimpleDateFormat mdformat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        stringArrayList = new ArrayList<>();
        calendar = c;
        c = (Calendar) c.clone();
        for (int i = 0; i < 7; i++) {
            stringArrayList.add(mdformat.format(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 1); // adds one day
        }
        // Requests the first day, then hands the list to the adapter, whose updateItems resets the
        // highlight to index 0, so the highlighted cell matches the loaded day.
        setCalendar(stringArrayList.get(0));
        scheduleAdapter.updateItems(stringArrayList);
    }

    private void initRvReservation() {
        adapter = new MasterReservationAdapter(this);
        recyclerViewReservation.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewReservation.setAdapter(adapter);


        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark2,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
    }

    @Override
    public void onRefresh() {
        // Reloads the selected day, not the whole week.
        presenter.getMasterReservation(user.getSpecialist_slug(), date, date);
    }

    private void initComponents() {
        ((CheckinApplication) getActivity().getApplicationContext()).getAppComponent()
                .plus(new ReservationModule())
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

    }


    @Override
    public void showUserReservations(ArrayList<UserReservation> reservationList) {
    }

    @Override
    public void showReservations(ArrayList<Reservation> reservationList) {

    }

    @Override
    public void showMasterReservations(ArrayList<Reservation> reservationList) {
        adapter.updateItems(reservationList);
    }

    @Override
    public void showSuccess(ArrayList<Schedule> schedules) {

    }

    @Override
    public void showSuccessMaster(MasterDetail masterDetail) {
        // Kept for the floating button, which passes it to ServiceActivity.
        master = masterDetail;
    }

    @Override
    public void showSuccessUpdate() {
        // After a status change the day is reloaded from the presenter rather than edited in
        // place.
        presenter.getMasterReservation(user.getSpecialist_slug(), date, date);

    }

    @Override
    public void showWorkHours(String date, String work_hours_from, String work_hours_to, String slug) {

    }

    @Override
    public void showProgress() {
        mSwipeRefreshLayout.setRefreshing(true);

    }

    @Override
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);

    }


    @Override
    public void onCancelReservationClick(Reservation reservation, int positon) {

        // Nothing changes until the dialog is confirmed.
        showCancelDialog(reservation);

    }

    @Override
    public void onInfoReservationClick(Reservation reservation, int position) {

        Intent intent = new Intent(getActivity(), DetailReservationActivity.class);
        intent.putExtra("reservation", reservation);
        // false here, true when MyReservationFragment opens the same screen.
        intent.putExtra("isUser", false);
        startActivity(intent);
    }

    @Override
    public void onCheckReservationClick(Reservation reservation, int position) {
        // Only armored reservations can be confirmed, and taps on others do nothing. The status is
        // set on the shown object before the request, and showSuccessUpdate then reloads the day.
        if (reservation.getStatus().equals("armored")) {
            reservation.setStatus("confirmed");

            presenter.updateMasterReservation(reservation.getId(), "confirmed");

        }
    }


    private void showCancelDialog(Reservation reservation) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.cancel_reservation));
        builder.setMessage(getString(R.string.cancel_reservation_message));

        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            // Marks the reservation refused locally, then sends the same status through the
            // presenter.
            reservation.setStatus("refused");
            presenter.updateMasterReservation(reservation.getId(), "refused");
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();

    }

    @Override
    public void onScheduleClick(String schedule, int position) {
        // The adapter has already moved its highlight; this loads the tapped day.
        setCalendar(schedule);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu appears because onViewCreated calls setHasOptionsMenu.
        inflater.inflate(R.menu.menu_calendar, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

}

/*
 * Shows a company's reservations for a chosen date range and lets staff confirm or refuse them.
 * Once the view exists, the fragment injects a presenter, binds itself as the presenter's view and
 * asks for reservations using the slug argument and a start and end date. The presenter answers
 * through showReservations, which fills the adapter, and through showProgress and hideProgress,
 * which drive the swipe spinner. Tapping a date label opens a picker that only stores the new
 * date. The list reloads on OK, on swipe, after a successful status update, and on resume when a
 * shared update flag is set. Row buttons in the adapter call back here to open details or send a
 * status change.
 */
package kg.checkin.ui.company;

import android.app.DatePickerDialog;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.my_company.CompanyModule;
import kg.checkin.data.model.Company;
import kg.checkin.data.model.Master;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.Reservation;
import kg.checkin.data.model.ReservationCompany;
import kg.checkin.data.model.User;
import kg.checkin.ui.company.adapter.CompanyReservationAdapter;
import kg.checkin.ui.company.presenter.IMyCompanyPresenter;
import kg.checkin.ui.company.view.IMyCompanyView;
import kg.checkin.ui.reservation.DetailReservationActivity;
import kg.checkin.ui.schedule.view.ServiceActivity;
import kg.checkin.utils.Constants;
import kg.checkin.utils.ReservationUtils;
import kg.checkin.utils.Settings;

public class CompanyReservationFragment extends Fragment implements IMyCompanyView, CompanyReservationAdapter.OnMasterReservationListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerViewReservation)
    RecyclerView recyclerViewReservation;
    @BindView(R.id.floatButton)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.nsv)
    NestedScrollView nestedScrollView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Inject
    IMyCompanyPresenter presenter;
    @BindView(R.id.timeStart)
    TextView timeStart;
    @BindView(R.id.timeEnd)
    TextView timeEnd;
    /**
     * Both dates hold today's value from ReservationUtils until a picker replaces one with a
     * dd.MM.yyyy string; every reload sends them unchanged.
     */
    String dateStart = ReservationUtils.today();
    String dateEnd = ReservationUtils.today();
    ProgressDialog progressBar;
    Unbinder unbinder;
    CompanyReservationAdapter adapter;
    MasterDetail master;
    User user;
    /**
     * Company key read from the fragment arguments; every presenter request uses it.
     */
    String slug;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_reservation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before anything below touches them; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Reset here as well as in the field initializers, so a view recreated for the same
        // fragment instance starts again at today rather than at the last picked range.
        dateStart = ReservationUtils.today();
        dateEnd = ReservationUtils.today();

        // Injection must come before bindView, because presenter is null until the component fills
        // it.
        initComponents();
        presenter.bindView(this);
        slug = getArguments().getString("slug");
        Gson gson = new Gson();
        String userData = Settings.getUserInfo(getActivity());
        // Gson yields null when no user JSON is stored, which leads to the early return below.
        user = gson.fromJson(userData, User.class);
        initRvReservation();
        // With no stored user this returns early: the scroll listener, date labels and first load
        // are skipped, but OK and a reload still have the adapter to show their results in.
        if (user == null) return;

        // Hides the floating button while the content scrolls down, and shows it when scrolling up
        // or when the vertical position is unchanged.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > oldScrollY) floatingActionButton.hide();
            else floatingActionButton.show();
        });

        timeStart.setText(dateStart);
        timeEnd.setText(dateEnd);
        presenter.getCompanyReservation(slug, dateStart, dateEnd);
        // Set after the listener is installed, so the button stays hidden until the scroll
        // listener next calls show().
        floatingActionButton.setVisibility(View.GONE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before the bindings are cleared; after unbind every @BindView
        // field is null.
        presenter.unbindView();
        unbinder.unbind();
    }

    @OnClick(R.id.floatButton)
    void onCreateReservationClick() {
        Intent intent = new Intent(getActivity(), ServiceActivity.class);
        intent.putExtra("master",master);
        intent.putExtra("isMaster",true);
        startActivity(intent);
    }

    @OnClick(R.id.timeStart)
    void onStartClick() {
        allertCalendar(timeStart, true);

    }

    @OnClick(R.id.timeEnd)
    void onEndClick() {
        allertCalendar(timeEnd, false);

    }

    @OnClick(R.id.ok)
    void onOkClick() {
        // The pickers only store dates; this button is what sends the chosen range to the
        // presenter.
        presenter.getCompanyReservation(slug, dateStart, dateEnd);
    }

    /**
     * When isStart is true the start date is set, otherwise the end date. The picker always opens
     * at today, not at the chosen date.
     */
    private void allertCalendar(TextView view, boolean isStart) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                (datePicker, year, month, dayOfMonth) -> {
                    // The picker's month is zero-based, as GregorianCalendar expects, so it passes
                    // through unchanged; the format then pads day and month, so day 5 of month
                    // index 2 becomes "05.03." followed by the four-digit year.
                    Calendar calendar = new GregorianCalendar(year, month, dayOfMonth);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
                    String newDate = dateFormat.format(calendar.getTime());
                    view.setText(newDate);
                    // Only the field that belongs to the tapped label changes.
                    if (isStart) dateStart = newDate;
                    else dateEnd=newDate;
                }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Static flag shared across the app; it is cleared after one reload so later resumes do
        // not repeat it.
        if (Constants.isUpdateMaster) {
            presenter.getCompanyReservation(slug, dateStart, dateEnd);
            Constants.isUpdateMaster = false;
        }
    }

    /**
     * Single-day query: sets the start date and requests that day as both start and end. dateEnd
     * and both labels keep their old values, so a later reload uses the old end again.
     */
    public void calendar(String date){
        dateStart=date;
        presenter.getCompanyReservation(slug, dateStart, dateStart);
    }

    private void initRvReservation() {
        // The fragment is the adapter's listener, so the row buttons call back into the
        // on...ReservationClick methods below.
        adapter = new CompanyReservationAdapter(this);
        recyclerViewReservation.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewReservation.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark2,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
    }

    @Override
    public void onRefresh() {
        // A swipe reloads the stored range, not the dates shown in any open picker.
        presenter.getCompanyReservation(slug, dateStart, dateEnd);

    }

    /**
     * Builds a CompanyModule subcomponent from the application component and fills presenter; the
     * activity's application context must be a CheckinApplication or the cast fails.
     */
    private void initComponents() {
        ((CheckinApplication) getActivity().getApplicationContext()).getAppComponent().plus(new CompanyModule()).inject(this);
    }


    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

    }

    /**
     * Only reservation lists and update success are acted on here; master, company and detail
     * results are ignored.
     */
    @Override
    public void showSuccessMasters(ArrayList<Master> masters) {

    }

    @Override
    public void showSuccessCompany(ArrayList<Company> companies) {


    }

    @Override
    public void showSuccessDetail(MasterDetail masterDetail) {

    }

    @Override
    public void showReservations(ArrayList<ReservationCompany> reservations) {
        adapter.updateItems(reservations);
    }

    @Override
    public void showSuccessUpdate() {
        // After a status change, the whole current range is fetched again so the rows reflect the
        // newly fetched data.
        presenter.getCompanyReservation(slug, dateStart, dateEnd);
    }

    @Override
    public void showProgress() {
        // Progress always shows as the swipe spinner, also for loads that a swipe did not start.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onCancelReservationClick(ReservationCompany reservation, int position) {
        showCancelDialog(reservation);
    }

    @Override
    public void onInfoReservationClick(ReservationCompany reservation, int position) {
        // The detail screen takes a Reservation, so each field is copied over. id and user_id
        // arrive as strings and are parsed, so a non-numeric value throws NumberFormatException.
        Reservation detail = new Reservation();
        detail.setStatus(reservation.getStatus());
        detail.setClient_name(reservation.getClient_name());
        detail.setComment(reservation.getComment());
        detail.setCreated_at(reservation.getCreated_at());
        detail.setDate_time_reservation(reservation.getDate_time_reservation());
        detail.setDuration(reservation.getDuration());
        detail.setId(Integer.parseInt(reservation.getId()));
        detail.setLive(reservation.isLive());
        detail.setMaster_name(reservation.getMaster_name());
        detail.setPhone(reservation.getPhone());
        detail.setPrice(reservation.getPrice());
        detail.setService(reservation.getService());
        detail.setStreet_address(reservation.getStreet_address());
        detail.setUser_id(Integer.parseInt(reservation.getUser_id()));
        Intent intent = new Intent(this.getActivity(), DetailReservationActivity.class);
        intent.putExtra("reservation", detail);
        intent.putExtra("isUser",false);
        startActivity(intent);
    }

    @Override
    public void onCheckReservationClick(ReservationCompany reservation, int position) {
        // Only rows in "armored" status can be confirmed. The row object changes at once, before
        // the request, and a successful update triggers a full reload through showSuccessUpdate.
        if (reservation.getStatus().equals("armored")) {
            reservation.setStatus("confirmed");
            presenter.updateMasterReservation(reservation.getId(), "confirmed");
        }
    }

    private void showCancelDialog(ReservationCompany reservation) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setTitle(getString(R.string.cancel_reservation));
        mBuilder.setMessage(getString(R.string.cancel_reservation_message));
        // The status changes only on Confirm; Cancel has no listener and just closes the dialog.
        mBuilder.setPositiveButton(R.string.confirm, (dialogInterface, i) -> {
            reservation.setStatus("refused");
            presenter.updateMasterReservation(reservation.getId(), "refused");
        });
        mBuilder.setNegativeButton(R.string.cancel, null);
        mBuilder.show();
    }
}

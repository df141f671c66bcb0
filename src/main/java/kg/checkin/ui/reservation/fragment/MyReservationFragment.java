/*
 * Lists the user's reservations in a pull-to-refresh list and lets the user open or remove one.
 * onViewCreated binds views, injects the presenter, registers this fragment as its view, sets up
 * the list and asks for the reservations. The presenter answers through the IMyReservationView
 * callbacks; here only showUserReservations, showSuccessUpdate, showMessage and the progress pair
 * do anything. A confirmed cancel or delete stores the row index in position and asks the
 * presenter to delete the reservation, and showSuccessUpdate then removes that row.
 * Constants.isUpdate triggers a reload when the fragment resumes.
 */
package kg.checkin.ui.reservation.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.reservation.ReservationModule;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.Reservation;
import kg.checkin.data.model.Schedule;
import kg.checkin.data.model.UserReservation;
import kg.checkin.ui.reservation.DetailReservationActivity;
import kg.checkin.ui.reservation.adapter.MyReservationAdapter;
import kg.checkin.ui.reservation.presenter.IMyReservationPresenter;
import kg.checkin.ui.reservation.view.IMyReservationView;
import kg.checkin.utils.Constants;

public class MyReservationFragment extends Fragment implements IMyReservationView, MyReservationAdapter.OnReservationListener, SwipeRefreshLayout.OnRefreshListener {
    @Inject
    IMyReservationPresenter presenter;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;


    @BindView(R.id.recyclerViewReservation)
    RecyclerView recyclerViewReservation;

    MyReservationAdapter adapter;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    ProgressDialog progressBar;
    /**
     * Row index of the reservation whose cancel or delete was last confirmed. showSuccessUpdate
     * removes this row once the presenter reports success.
     */
    int position;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_reservation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first because initRvReservation uses the list and the refresh layout.
        unbinder = ButterKnife.bind(this, view);
        // Injection has to come before bindView, because the presenter field is null until this
        // call.
        initComponents();
        presenter.bindView(this);
        initRvReservation();
        // Initial load; the list arrives in showUserReservations, and the spinner is driven
        // through showProgress and hideProgress.
        presenter.getUserReservation("");

    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the bound views are cleared.
        presenter.unbindView();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // set by the booking and detail screens
        if (Constants.isUpdate) {
            // Cleared before reloading, so one set flag causes exactly one reload.
            Constants.isUpdate = false;
            presenter.getUserReservation("");
        }
    }


    private void initRvReservation() {
        adapter = new MyReservationAdapter(this);
        recyclerViewReservation.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewReservation.setAdapter(adapter);

        // A pull on the layout calls onRefresh on this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark2,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
    }

    @Override
    public void onRefresh() {
        // The layout starts its own spinner on a pull; hideProgress stops it.
        presenter.getUserReservation("");
    }

    /**
     * Builds a reservation subcomponent from the application's component and injects this
     * fragment's presenter; the fragment must be attached, since this reads the activity.
     */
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
        adapter.updateItems(reservationList);
    }

    /**
     * Left empty here; ReservationMasterFragment shares this view interface and handles the master
     * callbacks.
     */
    @Override
    public void showReservations(ArrayList<Reservation> reservationList) {

    }

    @Override
    public void showMasterReservations(ArrayList<Reservation> reservationList) {

    }

    @Override
    public void showSuccess(ArrayList<Schedule> schedules) {

    }

    @Override
    public void showSuccessMaster(MasterDetail master) {

    }

    @Override
    public void showSuccessUpdate() {
        // Removes the row stored when the cancel or delete was confirmed.
        adapter.removeItem(position);
        // Rebinds the whole list after the removal.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showWorkHours(String date, String work_hours_from, String work_hours_to, String slug) {

    }

    @Override
    public void showProgress() {
        // The refresh layout's spinner serves as the progress indicator.
        mSwipeRefreshLayout.setRefreshing(true);

    }

    @Override
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);

    }


    @Override
    public void onCancelReservationClick(UserReservation reservation, int positon) {
        // Status "armored" opens the cancel dialog and any other status opens the delete dialog;
        // both end in the same deleteReservation call, and only the wording differs.
        if (reservation.getStatus().equals("armored")) {
            showCancelDialog(reservation, positon);

        } else {
            showDeleteDialog(reservation, positon);
        }

    }

    @Override
    public void onInfoReservationClick(UserReservation reservation, int position) {
        Intent intent = new Intent(getActivity(), DetailReservationActivity.class);
        intent.putExtra("reservation", reservation);
        // isUser is true here and false when ReservationMasterFragment opens the same detail
        // screen.
        intent.putExtra("isUser", true);
        startActivity(intent);

    }

    public void calendar(String date) {

    }

    private void showCancelDialog(UserReservation reservation, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.cancel_reservation));
        builder.setMessage(getString(R.string.cancel_reservation_message));

        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            // Stored only on confirm, just before the request, so it names this request's row when
            // showSuccessUpdate arrives.
            this.position = position;
            presenter.deleteReservation(reservation.getId());
        });
        // A null listener makes the negative button just close the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();

    }

    /**
     * Same flow as showCancelDialog, with delete wording.
     */
    private void showDeleteDialog(UserReservation reservation, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.delete_message));

        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            this.position = position;
            presenter.deleteReservation(reservation.getId());
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }
}

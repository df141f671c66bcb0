/*
 * Detail screen for one reservation, in one of two modes set by the boolean "isUser" extra. User
 * mode reads a UserReservation from the serializable "reservation" extra, and master mode reads a
 * Reservation from the same extra. Both modes fill the same views, derive an end time from start
 * plus duration, and map the status string to the check icon. The check, cancel and delete
 * controls move an "armored" reservation to "confirmed" or "refused", or delete it, through the
 * injected presenter. showSuccessUpdate raises shared update flags and closes the screen. The list
 * and schedule callbacks of the view interface are left empty.
 */
package kg.checkin.ui.reservation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.reservation.ReservationModule;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.Reservation;
import kg.checkin.data.model.Schedule;
import kg.checkin.data.model.UserReservation;
import kg.checkin.ui.reservation.presenter.IMyReservationPresenter;
import kg.checkin.ui.reservation.view.IMyReservationView;
import kg.checkin.utils.Constants;
import kg.checkin.utils.ReservationUtils;

public class DetailReservationActivity extends AppCompatActivity implements IMyReservationView {
    @Inject
    IMyReservationPresenter presenter;


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.service)
    TextView txtService;
    @BindView(R.id.comment)
    TextView txtComment;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.master_image)
    ImageView masterImage;
    @BindView(R.id.master_name)
    TextView masterName;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @BindView(R.id.master_wrapper)
    LinearLayout master_wrapper;

    @BindView(R.id.call)
    ImageView call;

    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.check)
    ImageView check;

    @BindView(R.id.call_wrapper)
    LinearLayout call_wrapper;
   @BindView(R.id.cancel_wrapper)
    LinearLayout cancel_wrapper;
    @BindView(R.id.check_wrapper)
    LinearLayout check_wrapper;

   @BindView(R.id.delete)
   Button delete;

    UserReservation createReservation;

    /**
     * The initial true is always overwritten in onCreate, where a missing extra yields false,
     * meaning master mode.
     */
    boolean isUser=true;
    /**
     * Both objects start empty; only the one for the current mode is replaced from the intent, and
     * the handlers read only that one.
     */
    Reservation reservation=new Reservation();

    UserReservation userReservation=new UserReservation();
    ProgressDialog progressBar;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_reservation);
        ButterKnife.bind(this);
        initComponents();
        presenter.bindView(this);
        // The presenter is bound before the mode is read, so any callback it makes already finds
        // the view attached.
        isUser=getIntent().getBooleanExtra("isUser",false);
        if (isUser){
            // The extra must hold a UserReservation; a different type fails the cast, and a null
            // fails on the first getter.
            userReservation=(UserReservation) getIntent().getSerializableExtra("reservation");
            initUserReservation();
            title.setText(userReservation.getMaster_name());
            // Delete appears only for "armored"; getStatus must be non-null because equals is
            // called on it.
            if (userReservation.getStatus().equals("armored")) delete.setVisibility(View.VISIBLE);
           // The master section is hidden in user mode.
           master_wrapper.setVisibility(View.GONE);
        }
        else {
            reservation=(Reservation) getIntent().getSerializableExtra("reservation");
            initMasterReservation();
            title.setText(reservation.getMaster_name());
        }
    }

    private void initComponents() {
        ((CheckinApplication) getApplicationContext()).getAppComponent().plus(new ReservationModule()).inject(this);
    }



    private void initMasterReservation(){
        masterName.setText(reservation.getMaster_name());


        txtService.setText(reservation.getService());


        // The timestamp must have at least 16 characters: characters 0 to 9 form the date passed
        // to dayName, and 11 to 15 the start time. For "YYYY-MM-DD HH:MM", strTime is "HH:MM", and
        // the end time is start plus duration, both run through getMinutes and converted back by
        // getTime.
        String day= ReservationUtils.dayName(reservation.getDate_time_reservation().substring(0,10));
        String strTime=reservation.getDate_time_reservation().substring(11,16);
        int minuteTime=ReservationUtils.getMinutes(strTime);
        minuteTime+=ReservationUtils.getMinutes(reservation.getDuration());
        String strEndTime= ReservationUtils.getTime(minuteTime);


        date.setText(day);
        time.setText("от "+strTime+" до "+strEndTime);

        // Address parts are stored joined by ":::::", shown with commas, so "A:::::B" becomes "A,
        // B".
        address.setText(reservation.getStreet_address().replace(":::::", ", "));

        txtComment.setText(reservation.getComment());
        name.setText(reservation.getClient_name());
        phone.setText(reservation.getPhone());

        status(reservation.getStatus());
    }

    private void initUserReservation(){
        masterName.setText(userReservation.getMaster_name());


        txtService.setText(userReservation.getService());


        String day= ReservationUtils.dayName(userReservation.getDate_time_reservation().substring(0,10));
        String strTime=userReservation.getDate_time_reservation().substring(11,16);
        int minuteTime=ReservationUtils.getMinutes(strTime);
        minuteTime+=ReservationUtils.getMinutes(userReservation.getDuration());
        String strEndTime= ReservationUtils.getTime(minuteTime);


        time.setText("с "+userReservation.getDate_time_reservation().substring(11,16)+" до "+strEndTime);
        date.setText(day);

        address.setText(userReservation.getStreet_address().replace(":::::", ", "));

        txtComment.setText(userReservation.getComment());
        name.setText(userReservation.getClient_name());
        phone.setText(userReservation.getPhone());

        status(userReservation.getStatus());
    }

    /**
     * "confirmed" and "refused" both show ic_check_not, and "armored" shows ic_check; any other
     * value leaves the icon unchanged, and a null status throws when switched on.
     */
    private void status(String status){
        switch (status) {
            case "confirmed":
               check.setImageResource(R.drawable.ic_check_not);
                break;
            case "refused":
                check.setImageResource(R.drawable.ic_check_not);
                break;
            case "armored":
                check.setImageResource(R.drawable.ic_check);
                break;
        }
    }


    @OnClick(R.id.back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.check)
    void onCheckClick(){
        // Only an "armored" reservation is changed. The local status changes first, so a second
        // tap finds "confirmed" and sends nothing; both modes use updateMasterReservation.
        if (isUser) {
            if (userReservation.getStatus().equals("armored")) {
                userReservation.setStatus("confirmed");
                presenter.updateMasterReservation(userReservation.getId(),"confirmed");
            }
        }
        else {
            if (reservation.getStatus().equals("armored")) {
                reservation.setStatus("confirmed");
                presenter.updateMasterReservation(reservation.getId(),"confirmed");
            }
        }
        status("confirmed");

    }

    @OnClick(R.id.cancel_wrapper)
    void onCancelClick(){
        // Cancel acts only in master mode; user mode uses the delete button instead.
        if (!isUser){
           showCancelDialog();
        }
    }

    @OnClick(R.id.delete)
    void onDeleteClick(){
        // Deletion is offered only for a still "armored" reservation in user mode.
        if (isUser){
            if (userReservation.getStatus().equals("armored")){
                showCancelDialog();
            }
        }

    }

    private void showCancelDialog(){
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.cancel_reservation));
        builder.setMessage(getString(R.string.cancel_reservation_message));
        // Confirm hides the delete button and deletes in user mode, or marks the reservation
        // refused locally, sends it and updates the icon in master mode. The null negative
        // listener just dismisses.
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
          if (isUser){
              delete.setVisibility(View.GONE);
              presenter.deleteReservation(userReservation.getId());
          }
          else {
              reservation.setStatus("refused");
              presenter.updateMasterReservation(reservation.getId(),"refused");
              status("refused");
          }
        });
        builder.setNegativeButton(R.string.cancel,null);
        builder.show();

    }

    @Override
    public void showSuccess(ArrayList<Schedule> schedules) {

    }

    @Override
    public void showSuccessMaster(MasterDetail masterDetail) {

    }

    @Override
    public void showWorkHours(String min, String minTime, String max, String maxTime) {

    }

    @Override
    public void showReservations(ArrayList<Reservation> reservations) {

    }

    @Override
    public void showUserReservations(ArrayList<UserReservation> reservations) {

    }

    @Override
    public void showMasterReservations(ArrayList<Reservation> reservations) {

    }

    @Override
    public void showSuccessUpdate() {
       // Both static flags are set before finish, so they are already true once this screen
       // closes.
       Constants.isUpdate=true;
       Constants.isUpdateMaster=true;
       finish();
    }

    @OnClick(R.id.call_wrapper)
    void onCallClick(){
        // ACTION_DIAL only opens the dialer with the number filled in; a null or empty phone does
        // nothing.
        if (isUser){
            if (userReservation.getPhone()!=null&&!userReservation.getPhone().isEmpty()){
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + userReservation.getPhone()));
                startActivity(intent);
            }
        }
        else {
            if (reservation.getPhone()!=null&&!reservation.getPhone().isEmpty()){
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + reservation.getPhone()));
                startActivity(intent);
            }
        }

    }


    @OnClick(R.id.phone)
    void onPhoneClick(){
        // Same dial behaviour as tapping the call control.
        if (isUser){
            if (userReservation.getPhone()!=null&&!userReservation.getPhone().isEmpty()){
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + userReservation.getPhone()));
                startActivity(intent);
            }
        }
        else {
            if (reservation.getPhone()!=null&&!reservation.getPhone().isEmpty()){
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + reservation.getPhone()));
                startActivity(intent);
            }
        }
    }



    @Override
    public void showProgress() {
        // Same posted-dialog pattern as the registration screen; progressBar is assigned only when
        // the posted task runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            progressBar = new ProgressDialog(DetailReservationActivity.this);
            progressBar.setTitle(getString(R.string.loading));
            progressBar.show();
        });
    }

    @Override
    public void hideProgress() {
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        progressBar = null;
    }

    @Override
    public void showMessage(String message) {
        // Leaves any progress dialog open; only hideProgress closes it.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

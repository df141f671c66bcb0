/*
 * Shows a booking form for one master and service, taking the master, service, time slot and day
 * from the launching intent, and sends a filled reservation to an injected presenter. onCreate
 * binds views, injects and attaches the presenter, reads the extras, then fills the read-only
 * labels and prefills name and phone from stored user info. The create button checks the two
 * required inputs, copies form and extra values into one reused reservation object and hands it to
 * the presenter, which reports back through the progress, message and success callbacks.
 */
package kg.checkin.ui.create_reservation;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.create_reservation.CreateReservationModule;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.ReservationSpecialist;
import kg.checkin.data.model.Service;
import kg.checkin.data.model.User;
import kg.checkin.data.model.UserReservation;
import kg.checkin.ui.create_reservation.presenter.ICreateReservationPresenter;
import kg.checkin.utils.Constants;
import kg.checkin.utils.Settings;

public class CreateReservationActivity extends AppCompatActivity implements ICreateReservationView {

    @Inject
    ICreateReservationPresenter presenter;

    @BindView(R.id.master_name)
    TextView masterName;

    @BindView(R.id.service)
    TextView txtService;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @BindView(R.id.master_image)
    ImageView masterImage;

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.full_name_container)
    TextInputLayout fullNameContainer;

    @BindView(R.id.phone_container)
    TextInputLayout phoneContainer;

    @BindView(R.id.full_name)
    EditText full_name;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.comment)
    EditText txtComment;

    @BindView(R.id.create)
    Button create;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_reservation);
        // Binding has to come before init, which writes into the bound views.
        ButterKnife.bind(this);

        // Injection has to come before bindView, since presenter stays null until inject fills it.
        initComponents();
        presenter.bindView(this);

        // One reservation object serves the whole screen, and each create click overwrites its
        // fields rather than making a new one.
        createReservation = new UserReservation();

        service = (Service) getIntent().getSerializableExtra("service");
        name = getIntent().getStringExtra("name");
        slug = getIntent().getStringExtra("slug");
        day = getIntent().getStringExtra("day");
        isMaster = getIntent().getBooleanExtra("isMaster", false);

        // init and onCreateClick dereference master, service and reservationSpecialist without
        // null checks, so these extras must be present.
        master = (MasterDetail) getIntent().getSerializableExtra("master");
        reservationSpecialist = (ReservationSpecialist) getIntent().getSerializableExtra("reservation");

        title.setText(name);
        init();
    }

    /**
     * Builds a subcomponent from the application's component with a CreateReservationModule and
     * injects the presenter field. The application context must be a CheckinApplication, or the
     * cast throws.
     */
    private void initComponents() {
        ((CheckinApplication) getApplicationContext())
                .getAppComponent()
                .plus(new CreateReservationModule())
                .inject(this);
    }

    @OnClick(R.id.back)
    void onBackClick() {
        finish();
    }

    private void init() {
        masterName.setText(master.getFull_name());
        txtService.setText(service.getName());
        ratingBar.setRating((float) master.getRating());


        // Without a photo the image view keeps what the layout gives it. With one, Glide loads the
        // photo path prefixed by "https:", shows the gradient drawable while loading and on error,
        // and crops the result to a circle.
        if (master.getPhoto() != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.gradient)
                    .error(R.drawable.gradient)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .optionalCircleCrop()
                    .priority(Priority.HIGH);
            Glide.with(this)
                    .load("https:" + master.getPhoto())
                    .apply(options)
                    .apply(RequestOptions.circleCropTransform())
                    .into(masterImage);
        }

        date.setText(dayName(day));
        time.setText(reservationSpecialist.getTime_reservation());
        // address parts are stored separated by ":::::"
        address.setText(master.getStreet_address().replace(":::::", ", "));

        // Stored user info is a JSON string. When Gson yields null, the name and phone inputs are
        // left empty for the user to fill.
        User userInfo = new Gson().fromJson(Settings.getUserInfo(this), User.class);

        if (userInfo == null)
            return;

        full_name.setText(userInfo.getFull_name());
        phone.setText(userInfo.getPhone());
    }

    // converts "dd.MM.yyyy" into a localized "weekday, day month" string
    public String dayName(String day) {
        // Parses day with the fixed pattern dd.MM.yyyy, then formats it as full weekday name,
        // two-digit day and full month name in the device's default locale.
        SimpleDateFormat formatDay = new SimpleDateFormat("dd.MM.yyyy");
        Date date = null;
        try {
            date = formatDay.parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault());
        return dayFormat.format(date);
    }

    @OnClick(R.id.create)
    void onCreateClick() {
        // Clears errors left by an earlier attempt, so only the first failing check below shows a
        // message.
        fullNameContainer.setErrorEnabled(false);
        phoneContainer.setErrorEnabled(false);

        String fullName = fullNameContainer.getEditText().getText().toString();
        String sPhone = phoneContainer.getEditText().getText().toString();
        // Only name and phone are required, and the comment may be empty.
        String sComment = txtComment.getText().toString();

        // Checks run in order and stop at the first empty field, so a missing phone is reported
        // only once the name is filled.
        if (fullName.isEmpty()) {
            fullNameContainer.setError("Введите");
            return;
        }

        if (sPhone.isEmpty()) {
            phoneContainer.setError("Введите");
            return;
        }

        createReservation.setSlug(slug);
        createReservation.setClient_name(fullName);
        createReservation.setComment(sComment);
        createReservation.setMaster_name(master.getFull_name());
        createReservation.setDuration(service.getDuration());
        createReservation.setPhone(sPhone);
        createReservation.setPrice(service.getPrice());
        // Keeps the five characters at indices 2 through 6 of the slot's time, and a string
        // shorter than seven characters makes substring throw.
        String time = reservationSpecialist.getTime_reservation().substring(2, 7);

        // The sent time is the raw day string, a space, then those five characters.
        createReservation.setReservation_time(day + " " + time);
        createReservation.setService(service.getName());
        // Status depends only on the isMaster extra, which is false when the extra is absent.
        if (isMaster) {
            createReservation.setStatus("confirmed");
        } else {
            createReservation.setStatus("armored");
        }
        // Unlike the displayed address, the raw value with its ":::::" separators is sent.
        createReservation.setStreet_address(master.getStreet_address());

        presenter.createReservation(createReservation);
    }

    @Override
    public void showSuccess() {
        // showMessage also dismisses the progress dialog. The two static flags in Constants are
        // then set to true before the screen closes.
        showMessage("Успешно!");
        Constants.isUpdate = true;
        Constants.isUpdateMaster = true;
        finish();
    }

    @Override
    public void showMessage(String text) {
        // Dismisses any progress dialog first, so every message also ends a loading state.
        hideProgress();
        Toast.makeText(CreateReservationActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Posting to the main looper lets this be called from any thread. Each call builds a new
        // dialog and replaces the stored reference.
        new Handler(Looper.getMainLooper()).post(() -> {
            progressBar = new ProgressDialog(CreateReservationActivity.this);
            progressBar.setTitle(getString(R.string.loading));
            progressBar.show();
        });
    }

    @Override
    public void hideProgress() {
        // Leaves the screen alone when no dialog exists or it is already hidden. The reference is
        // cleared either way, so the next showProgress starts fresh.
        if (progressBar != null && progressBar.isShowing())
            progressBar.dismiss();

        progressBar = null;
    }

    /**
     * These fields are filled from the intent extras in onCreate and read by init and
     * onCreateClick.
     */
    String name;
    String slug;
    String day;
    Service service;
    MasterDetail master;
    ReservationSpecialist reservationSpecialist;
    UserReservation createReservation;
    ProgressDialog progressBar;

    boolean isMaster = false;
}

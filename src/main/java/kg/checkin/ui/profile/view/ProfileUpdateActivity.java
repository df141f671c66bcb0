/*
 * Lets the user edit their profile. The activity injects a presenter, asks it for the user's data,
 * and fills the form when the presenter calls back through showSuccess. Birthday and sex are
 * chosen through a date picker and a two-item list dialog instead of being typed. onSave validates
 * the form, builds a User from it and hands it to the presenter, whose showSuccessUpdate reply
 * closes the screen. onCreate binds views, then injects and binds the presenter, and onDestroy
 * undoes these steps in reverse.
 */
package kg.checkin.ui.profile.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import java.util.List;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.profile.ProfileModule;
import kg.checkin.data.model.User;
import kg.checkin.ui.profile.presenter.IProfilePresenter;
import kg.checkin.utils.Settings;

public class ProfileUpdateActivity extends AppCompatActivity implements IProfileView {

    @Inject
    IProfilePresenter presenter;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.full_name) EditText fullName;
    @BindView(R.id.birthday) TextView birthday;
    @BindView(R.id.email) EditText email;
    @BindView(R.id.full_name_container)TextInputLayout fullNameContainer;
    @BindView(R.id.phone) EditText phone;
    @BindView(R.id.sex) TextView sex;

    /**
     * Returned by ButterKnife.bind. onDestroy uses it to clear the bound views and their
     * listeners.
     */
    Unbinder unbinder;
    /**
     * Set from the stored user's photo in onCreate. It stays null when no stored user is found.
     */
    String photo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        // Views are bound first because init's toolbar setup and the presenter's later callbacks
        // write to them.
        unbinder = ButterKnife.bind(this);
        init();
        // The presenter is injected inside init, so bindView and getUserInfo must come after it.
        // getUserInfo's answer arrives through showSuccess.
        presenter.bindView(this);
        presenter.getUserInfo();
        Gson gson = new Gson();
        // The stored user is read from Settings as a JSON string and parsed with Gson. If parsing
        // yields null, onCreate ends here and photo is left unset.
        String userData = Settings.getUserInfo(this);

        User user = gson.fromJson(userData, User.class);

        if (user == null) return;

        photo = user.getPhoto();
    }

    @Override
    protected void onDestroy() {
        // Detaching the presenter and then unbinding the views reverses the order used in
        // onCreate.
        presenter.unbindView();
        unbinder.unbind();
        super.onDestroy();
    }

    private void init() {
        initToolbar();
        initComponents();
    }

    /**
     * Builds a subcomponent from the application's component plus a new ProfileModule and injects
     * the presenter. The cast requires the application context to be a CheckinApplication.
     */
    private void initComponents() {
        ((CheckinApplication) getApplicationContext())
                .getAppComponent()
                .plus(new ProfileModule())
                .inject(this);
    }

    @OnClick(R.id.birthday)
    void onPickDateClick() {

        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int mouth = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                ProfileUpdateActivity.this,
                (view, selectedYear, monthOfYear, dayOfMonth) -> {

                    // The dialog reports a zero-based month, and GregorianCalendar also expects
                    // one, so the date is built directly. Formatting with yyyy-MM-dd turns, for
                    // example, year 1990, month 4, day 7 into 1990-05-07.
                    Calendar c = new GregorianCalendar(selectedYear, monthOfYear, dayOfMonth);
                    long mills = c.getTimeInMillis();
                    Log.e("DATE", dayOfMonth + "/" + (monthOfYear + 1) + "/" + selectedYear);
                    SimpleDateFormat formatter = new
                            SimpleDateFormat("yyyy-MM-dd");
                    String strDate = formatter.format(c.getTime());
                    birthday.setText(strDate);
                    Log.e("DATE", strDate);
                },year,mouth,day
        );
        datePickerDialog.show();
    }

    public void showAlertDialogSex() {
        List<String> list = new ArrayList();
        list.add("Мужской");
        list.add("Женский");

        // The dialog needs a CharSequence array, so the two options are copied into one. The
        // tapped index picks the text written into the sex field.
        CharSequence[] items = list.toArray(new String[list.size()]);
        AlertDialog.Builder ad = new AlertDialog.Builder(ProfileUpdateActivity.this);
        ad.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sex.setText(items[which].toString());
            }
        });
        ad.create().show();
    }

    @OnClick(R.id.sex)
    public void onClickSex(View view) {
        showAlertDialogSex();
    }

    /**
     * The sex text and its container open the same dialog, so a tap anywhere on the row works.
     */
    @OnClick(R.id.sex_container)
    public void onClickSexContainer(View view) {
        showAlertDialogSex();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
    }

    /**
     * Both the system back press and the layout's back button simply finish the activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.back)
    public void onBack(View view) {finish();}

    @OnClick(R.id.save)
    public void onSave(View view) {
        // Clears any error left by an earlier attempt before validating again.
        fullNameContainer.setErrorEnabled(false);
        String fullNameStr = fullName.getText().toString();
        String sexStr = sex.getText().toString();
        String birthdayStr = birthday.getText().toString();
        String emailText = email.getText().toString();
        // Checks run in order and stop at the first failure. An empty name sets an error on its
        // input layout. The birthday placeholder written by showSuccess means no date was picked.
        // An empty sex means no choice was made. Email is not checked and may be empty.
        if (fullNameStr.isEmpty()){
            fullNameContainer.setError("ФИО");
            return;
        }
        if (birthdayStr.equals("дд.мм.гггг")){
            showMessage("Дата рождения!");
            return;
        }
        if (sexStr.isEmpty()){
            showMessage("Выберите пол!");
            return;
        }
        // The User is built only from name, sex, birthday and email, then passed to the presenter.
        User user = new User();
        user.setFull_name(fullNameStr);
        user.setSex(sexStr);
        user.setBirth_date(birthdayStr);
        user.setEmail(emailText);

        presenter.updateProfileInfo(user);
    }

    @Override
    public void showProgress() {

    }


    @Override
    public void showSuccessPhoto(String urlPhoto) {

    }

    @Override
    public void showSuccess(User user) {
        // A null name or phone leaves the field as it is. A null or empty birthday shows the
        // dd.mm.yyyy placeholder that onSave treats as unset.
        if (user.getFull_name() != null) {
            fullName.setText(user.getFull_name());
        }
        if (user.getPhone() != null) {
            phone.setText(user.getPhone());
        }
        if (user.getBirth_date() != null && !user.getBirth_date().isEmpty()) {
            birthday.setText(user.getBirth_date());
        } else {
            birthday.setText("дд.мм.гггг");
        }
        // Sex is written exactly as received, with no null check.
        sex.setText(user.getSex());
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by the presenter after a successful update. It shows a toast and then closes the
     * screen.
     */
    @Override
    public void showSuccessUpdate() {
        showMessage("Профиль успешно отредактирован");
        finish();
    }
}

/*
 * Registration screen that reads four text fields, passes them to the injected presenter and
 * renders what the presenter reports back. onCreate binds the layout, injects the presenter and
 * only then binds itself as the view, since the presenter field is null until injection. onDestroy
 * unbinds, so a late network response no longer reaches this screen. Field errors land on the
 * matching TextInputLayout, and success opens the verification screen with the returned id.
 */
package kg.checkin.ui.registration.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.registration.RegistrationModule;
import kg.checkin.ui.login.view.LoginActivity;
import kg.checkin.ui.registration.presenter.IRegistrationPresenter;
import kg.checkin.ui.verification.view.VerificationActivity;

public class RegistrationActivity extends AppCompatActivity implements IRegistartionView {

    @Inject
    IRegistrationPresenter presenter;

    @BindView(R.id.full_name)
    TextInputLayout fullNameContainer;

    @BindView(R.id.phone)
    TextInputLayout phoneContainer;

    @BindView(R.id.password)
    TextInputLayout passwordContainer;

    @BindView(R.id.password_repeat)
    TextInputLayout passwordRepeatContainer;

    /**
     * Created in showProgress and reset to null by hideProgress; null means no dialog is tracked.
     */
    ProgressDialog progressBar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        initComponents();
        presenter.bindView(this);
    }

    @Override
    protected void onDestroy() {
        presenter.unbindView();
        super.onDestroy();
    }

    /**
     * Builds a registration subcomponent from the application's component and fills the presenter
     * field.
     */
    private void initComponents() {
        ((CheckinApplication) getApplicationContext()).getAppComponent().plus(new RegistrationModule()).inject(this);
    }

    @OnClick(R.id.sign_up)
    void onSignUpClick() {
        // Clears all four error states before each submit, so errors from an earlier attempt don't
        // linger; the presenter then sets at most one.
        fullNameContainer.setErrorEnabled(false);
        phoneContainer.setErrorEnabled(false);
        passwordContainer.setErrorEnabled(false);
        passwordRepeatContainer.setErrorEnabled(false);
        String fullName = fullNameContainer.getEditText().getText().toString();
        String phone = phoneContainer.getEditText().getText().toString();
        String password = passwordContainer.getEditText().getText().toString();
        String passwordRepeat = passwordRepeatContainer.getEditText().getText().toString();

        Log.e("NAME", fullName);

        presenter.register(fullName, phone, password, passwordRepeat);

    }

    @OnClick(R.id.yes_account)
    void onYesAccountClick() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes this screen from the back stack, so pressing back on the login screen
        // does not return here.
        finish();
    }

    @OnClick(R.id.back)
    void onBackClick() {
        finish();
    }

    @Override
    public void showPasswordError(String error) {
        passwordContainer.setError(error);
    }

    @Override
    public void showPasswordRepeatError(String error) {
        passwordRepeatContainer.setError(error);
    }

    @Override
    public void showFullNameError(String error) {
        fullNameContainer.setError(error);
    }

    @Override
    public void showPhoneError(String error) {
        phoneContainer.setError(error);
    }

    @Override
    public void showCommonError(String message) {

    }

    @Override
    public void showSuccess(int user_id) {
        Intent intent = new Intent(RegistrationActivity.this, VerificationActivity.class);
        // The id travels as a String extra, so the receiver reads it with getStringExtra; restore
        // is set to false for this path.
        intent.putExtra("user_id", String.valueOf(user_id));
        intent.putExtra("restore",false);
        // This screen is not finished, so back from verification returns to the filled form.
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        // The presenter's failure paths do not hide progress themselves, so this closes the dialog
        // before the toast.
        hideProgress();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Creation is posted to the main looper, so it runs after the current callback returns;
        // progressBar is assigned only when the posted task runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            progressBar = new ProgressDialog(RegistrationActivity.this);
            progressBar.setTitle(getString(R.string.loading));
            progressBar.show();
        });
    }

    @Override
    public void hideProgress() {
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        // Reset even when the dialog was not showing, so the next showProgress always starts from
        // a fresh instance.
        progressBar = null;
    }
}

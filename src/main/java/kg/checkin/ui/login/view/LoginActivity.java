/*
 * Sign-in screen that passes the text of the two input fields to the presenter and shows what
 * comes back: per-field errors, a toast, a progress dialog, or navigation to a main screen. The
 * presenter is injected through a login subcomponent in onCreate and bound to this activity
 * straight after. The main screen it opens depends on the company slug that the presenter stores
 * before it calls showSuccess.
 */
package kg.checkin.ui.login.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.List;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.login.LoginModule;
import kg.checkin.data.model.ValidateErrorModel;
import kg.checkin.ui.login.presenter.ILoginPresenter;
import kg.checkin.ui.main.MainActivity;
import kg.checkin.ui.main.MainCompanyActivity;
import kg.checkin.ui.restore.view.RestoreActivity;
import kg.checkin.utils.Settings;

/**
 * Sign-in screen: username and password go to the presenter; success opens the main screen.
 */
public class LoginActivity extends AppCompatActivity implements ILoginView {

    @Inject
    ILoginPresenter presenter;

    TextInputLayout usernameContainer;
    TextInputLayout passwordContainer;
    ProgressDialog progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        usernameContainer = findViewById(R.id.username);
        passwordContainer = findViewById(R.id.password);
        // The listener reads presenter only when tapped, so it can be set before the injection
        // below fills the field.
        findViewById(R.id.sign_in).setOnClickListener(v -> onSignInClick());
        findViewById(R.id.restore).setOnClickListener(v -> startActivity(new Intent(this, RestoreActivity.class)));
        ((CheckinApplication) getApplicationContext()).getAppComponent().plus(new LoginModule()).inject(this);
        // Must follow inject(this), because presenter is null until injection returns.
        presenter.bindView(this);
    }

    void onSignInClick() {
        // Clears errors left by an earlier attempt, so only fields that the new attempt rejects
        // show errors again.
        usernameContainer.setErrorEnabled(false);
        passwordContainer.setErrorEnabled(false);
        presenter.login(usernameContainer.getEditText().getText().toString(),
                passwordContainer.getEditText().getText().toString());
    }

    @Override
    public void showValidateErrors(List<ValidateErrorModel> errors) {
        // A LOGIN error goes to the username field and any other field value goes to the password
        // field; a later error for the same field replaces an earlier one.
        for (ValidateErrorModel error : errors) {
            (error.getField() == ValidateErrorModel.Field.LOGIN ? usernameContainer : passwordContainer)
                    .setError(error.getMessage());
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccess() {
        // The main screen becomes the root of a fresh task, so the auth screens are gone.
        Intent intent = new Intent(this, Settings.getCompany(this).isEmpty() ? MainActivity.class : MainCompanyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        // Each call makes a new dialog; hideProgress dismisses the current one and drops the
        // reference.
        progressBar = new ProgressDialog(this);
        progressBar.setTitle(getString(R.string.loading));
        progressBar.show();
    }

    @Override
    public void hideProgress() {
        // Also runs when no dialog was ever shown or it is already closed, so extra hide calls do
        // nothing.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        progressBar = null;
    }
}

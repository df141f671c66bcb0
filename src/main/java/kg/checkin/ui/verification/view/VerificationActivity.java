/*
 * Screen where the user types the confirmation code. onCreate reads the user id and the restore
 * flag from the intent, and a tap on confirm sends the code to the injected presenter, through
 * confirmRestore in the restore flow or through confirm otherwise. The presenter answers through
 * the IVerificationView callbacks: showSuccess opens the main screen, showRestoreSuccess hands the
 * token and user id to the new-password screen, and showMessage closes the progress dialog and
 * shows the text as a toast.
 */
package kg.checkin.ui.verification.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.verification.VerificationModule;
import kg.checkin.ui.main.MainActivity;
import kg.checkin.ui.new_password.view.NewPasswordActivity;
import kg.checkin.ui.verification.presenter.IVerificationPresenter;

/**
 * Code entry. Extras: "user_id" (String) and "restore" (true when the code restores a password).
 */
public class VerificationActivity extends AppCompatActivity implements IVerificationView {

    /**
     * Set by the Dagger injection in onCreate, and null until that call has run.
     */
    @Inject
    IVerificationPresenter presenter;

    TextInputLayout codeContainer;
    /**
     * Null whenever no dialog is up: showProgress makes a new dialog on each call, and
     * hideProgress clears the field.
     */
    ProgressDialog progressBar;
    String userId;
    boolean restore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        userId = getIntent().getStringExtra("user_id");
        restore = getIntent().getBooleanExtra("restore", false);
        codeContainer = findViewById(R.id.code);
        findViewById(R.id.confirm).setOnClickListener(v -> onConfirmClick());
        ((CheckinApplication) getApplicationContext()).getAppComponent().plus(new VerificationModule()).inject(this);
        // Must come after the inject call above, because that call is what sets presenter.
        presenter.bindView(this);
    }

    /**
     * The code is sent exactly as typed, and an empty field is sent as an empty string.
     */
    void onConfirmClick() {
        String code = codeContainer.getEditText().getText().toString();
        if (restore) {
            presenter.confirmRestore(userId, code);
        } else {
            presenter.confirm(userId, code);
        }
    }

    @Override
    public void showSuccess() {
        // The main screen becomes the root of a fresh task, so the auth screens are gone.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showRestoreSuccess(String token) {
        Intent intent = new Intent(this, NewPasswordActivity.class);
        intent.putExtra("token", token);
        // The user id travels with the token, in the same form this screen received it.
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        // A message ends the request, so the dialog opened by showProgress is closed first.
        hideProgress();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        progressBar = new ProgressDialog(this);
        progressBar.setTitle(getString(R.string.loading));
        progressBar.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing on a null or already closed dialog, so it can run twice or before any
        // showProgress.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        progressBar = null;
    }
}

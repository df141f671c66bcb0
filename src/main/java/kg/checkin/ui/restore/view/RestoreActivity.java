/*
 * Reads the phone from the input and asks the injected presenter for a code. When the server
 * answers with a user id, it opens VerificationActivity in restore mode. onCreate sets the layout
 * and the send handler, injects through the RestoreModule subcomponent, and then binds itself to
 * the presenter. A ProgressDialog covers the request and closes on success or on any message.
 */
package kg.checkin.ui.restore.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.restore.RestoreModule;
import kg.checkin.ui.restore.presenter.IRestorePresenter;
import kg.checkin.ui.verification.view.VerificationActivity;

/**
 * First step of the password restore: the phone; the code is entered on VerificationActivity.
 */
public class RestoreActivity extends AppCompatActivity implements IRestoreView {

    @Inject
    IRestorePresenter presenter;

    TextInputLayout phoneContainer;
    ProgressDialog progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore);
        phoneContainer = findViewById(R.id.phone);
        // The handler reads presenter only when tapped, so it can be registered before injection
        // fills that field.
        findViewById(R.id.send).setOnClickListener(v ->
                presenter.restore(phoneContainer.getEditText().getText().toString()));
        ((CheckinApplication) getApplicationContext()).getAppComponent().plus(new RestoreModule()).inject(this);
        presenter.bindView(this);
    }

    @Override
    public void showSuccess(int user_id) {
        Intent intent = new Intent(this, VerificationActivity.class);
        // The int id becomes a String extra, so the receiving side must read it with
        // getStringExtra.
        intent.putExtra("user_id", String.valueOf(user_id));
        intent.putExtra("restore", true);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        // Errors arrive here without a hideProgress from the presenter, so the dialog is closed
        // before the toast.
        hideProgress();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Each call builds a new dialog, and hideProgress can dismiss only the one held last in
        // progressBar.
        progressBar = new ProgressDialog(this);
        progressBar.setTitle(getString(R.string.loading));
        progressBar.show();
    }

    @Override
    public void hideProgress() {
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        // The field is cleared so a later hideProgress finds no dialog and does nothing.
        progressBar = null;
    }
}

/*
 * Last restore step: takes a new password and sends it to the presenter's change call together
 * with the token and user id extras. Both extras are read from the launching intent at each tap. A
 * success shows a toast and opens the login screen as the root of a new task.
 */
package kg.checkin.ui.new_password.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.change_password.ChangeModule;
import kg.checkin.ui.login.view.LoginActivity;
import kg.checkin.ui.new_password.presenter.IChangePresenter;

/**
 * Last step of the password restore. Extras: "token" and "user_id" (Strings) from the confirmed
 * code; afterwards the user signs in with the new password.
 */
public class NewPasswordActivity extends AppCompatActivity implements IChangeView {

    @Inject
    IChangePresenter presenter;

    TextInputLayout passwordContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        passwordContainer = findViewById(R.id.password);
        // getStringExtra returns null for an absent extra, and that null is passed on as it is.
        findViewById(R.id.save).setOnClickListener(v -> presenter.change(
                getIntent().getStringExtra("token"),
                getIntent().getStringExtra("user_id"),
                passwordContainer.getEditText().getText().toString()));
        ((CheckinApplication) getApplicationContext()).getAppComponent().plus(new ChangeModule()).inject(this);
        // Runs after injection; the listener above uses presenter only when tapped.
        presenter.bindView(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with bindView in onCreate.
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void showSuccess() {
        // The toast is shown before the task is cleared; toasts are not bound to an activity, so
        // it stays visible over the login screen.
        showMessage(getString(R.string.password_changed));
        // The restore screens are dropped; login starts a fresh task.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

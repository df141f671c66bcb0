/*
 * Password change screen: the save button sends the old and the new password text to the injected
 * presenter, which answers through showSuccess or showMessage. The presenter is bound in onCreate
 * and told to drop the view in onDestroy. A success shows a toast and closes the screen.
 */
package kg.checkin.ui.new_password.view;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.change_password.ChangeModule;
import kg.checkin.ui.new_password.presenter.IChangePresenter;

/**
 * Changes the signed-in user's password: the old one and the new one.
 */
public class ChangePasswordActivity extends AppCompatActivity implements IChangeView {

    @Inject
    IChangePresenter presenter;

    TextInputLayout oldPasswordContainer;
    TextInputLayout newPasswordContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        oldPasswordContainer = findViewById(R.id.old_password);
        newPasswordContainer = findViewById(R.id.new_password);
        // The field text is read at tap time, and presenter is used only then, after the injection
        // below has run.
        findViewById(R.id.save).setOnClickListener(v -> presenter.changePassword(
                oldPasswordContainer.getEditText().getText().toString(),
                newPasswordContainer.getEditText().getText().toString()));
        ((CheckinApplication) getApplicationContext()).getAppComponent().plus(new ChangeModule()).inject(this);
        presenter.bindView(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with bindView in onCreate and runs before the activity is torn down.
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void showSuccess() {
        // The toast is not tied to this activity's window, so it stays visible after finish closes
        // the screen.
        showMessage(getString(R.string.password_changed));
        finish();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

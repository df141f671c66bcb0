package kg.checkin.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import kg.checkin.R;
import kg.checkin.ui.login.view.LoginActivity;
import kg.checkin.ui.registration.view.RegistrationActivity;
import kg.checkin.utils.Settings;

/**
 * Entry for a user who is not signed in: to login or to registration. NetworkModule opens it with
 * "unauthorized" on a 401, when the stored token is no longer valid.
 */
public class AuthActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        if (getIntent().getBooleanExtra("unauthorized", false)) {
            Settings.deleteToken(this);
        }
        findViewById(R.id.login).setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        findViewById(R.id.registration).setOnClickListener(v -> startActivity(new Intent(this, RegistrationActivity.class)));
    }
}

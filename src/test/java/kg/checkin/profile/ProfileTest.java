package kg.checkin.profile;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import kg.checkin.R;
import kg.checkin.StandIn;
import kg.checkin.ui.auth.AuthActivity;
import kg.checkin.ui.create_master.view.CreateMasterActivity;
import kg.checkin.ui.main.MainActivity;
import kg.checkin.ui.new_password.view.ChangePasswordActivity;
import kg.checkin.ui.profile.view.ProfileUpdateActivity;
import kg.checkin.ui.schedule_settings.ScheduleSettingsActivity;
import kg.checkin.ui.update_master.view.UpdateMasterActivity;
import kg.checkin.utils.Constants;
import kg.checkin.utils.Settings;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 15: the profile tab of MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule public StandIn standIn = new StandIn();

    private ActivityController<MainActivity> controller;

    private MainActivity profileTab(String username) {
        standIn.loginAs(username);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.navigation_profile).performClick();
        TextView name = main.findViewById(R.id.full_name);
        StandIn.waitFor(() -> name.getText().length() > 0);
        return main;
    }

    private JsonObject userInfo(String username) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.ENDPOINT_URL + "user/info").openConnection();
        c.setRequestProperty("Authorization", "Token " + standIn.server.tokenFor(username));
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), UTF_8)).getAsJsonObject();
    }

    @Test
    public void showsUserAndSavesEditedProfile() throws Exception {
        MainActivity main = profileTab("996700000001");
        String shown = StandIn.texts(main.findViewById(R.id.full_name).getRootView());
        assertTrue(shown, shown.contains("Айбек Садыков\n") && shown.contains("Стать специалистом"));

        main.findViewById(R.id.setting_wrapper).performClick();
        ProfileUpdateActivity edit = StandIn.next(main, ProfileUpdateActivity.class);
        EditText name = edit.findViewById(R.id.full_name);
        StandIn.waitFor(() -> name.getText().length() > 0);
        name.setText("Айбек Садыков-Уулу");
        edit.findViewById(R.id.save).performClick();
        StandIn.waitFor(edit::isFinishing);
        assertEquals("Профиль успешно отредактирован", ShadowToast.getTextOfLatestToast());
        assertEquals("Айбек Садыков-Уулу", userInfo("996700000001").get("full_name").getAsString());

        controller.pause().resume();
        StandIn.waitFor(() -> ((TextView) main.findViewById(R.id.full_name)).getText().toString().equals("Айбек Садыков-Уулу"));
    }

    @Test
    public void editWithoutNameOrBirthDateIsNotSent() throws Exception {
        MainActivity main = profileTab("996700000002");
        main.findViewById(R.id.setting_wrapper).performClick();
        ProfileUpdateActivity edit = StandIn.next(main, ProfileUpdateActivity.class);
        TextView birthday = edit.findViewById(R.id.birthday);
        StandIn.waitFor(() -> birthday.getText().length() > 0);
        edit.findViewById(R.id.save).performClick();
        assertEquals("Дата рождения!", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.full_name)).setText("");
        StandIn.waitFor(() -> true);
        edit.findViewById(R.id.save).performClick();
        assertEquals("ФИО", ((TextInputLayout) edit.findViewById(R.id.full_name_container)).getError());
        StandIn.waitFor(() -> true);
        assertFalse(edit.isFinishing());
        assertEquals("Айгуль Маматова", userInfo("996700000002").get("full_name").getAsString());
    }

    @Test
    public void logOutClearsTokenAndOpensAuth() {
        MainActivity main = profileTab("996700000001");
        main.findViewById(R.id.logout_wrapper).performClick();
        assertEquals("", Settings.getAccessToken(main));
        assertTrue(main.isFinishing());
        StandIn.next(main, AuthActivity.class);
    }

    @Test
    public void opensPasswordAndClientBecomesMaster() {
        MainActivity main = profileTab("996700000001");
        assertEquals(View.GONE, main.findViewById(R.id.setting_schedule_wrapper).getVisibility());
        main.findViewById(R.id.setting_security_wrapper).performClick();
        StandIn.next(main, ChangePasswordActivity.class);
        main.findViewById(R.id.setting_specialist_wrapper).performClick();
        StandIn.next(main, CreateMasterActivity.class);
    }

    @Test
    public void masterOpensScheduleSettingsAndOwnProfile() {
        MainActivity main = profileTab("996700000002");
        assertEquals("Профиль специалиста", ((TextView) main.findViewById(R.id.specialist)).getText().toString());
        main.findViewById(R.id.setting_schedule_wrapper).performClick();
        assertEquals("aigul-mamatova", StandIn.next(main, ScheduleSettingsActivity.class).getIntent().getStringExtra("slug"));
        main.findViewById(R.id.setting_specialist_wrapper).performClick();
        StandIn.next(main, UpdateMasterActivity.class);
    }
}

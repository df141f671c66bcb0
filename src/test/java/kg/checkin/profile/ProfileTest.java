/*
 * Drives the profile tab of MainActivity for two test users and checks both what the screen shows
 * and what `standIn.call` reads back as that user afterwards. `profileTab` opens the tab and keeps
 * its controller, so a test can later pause and resume the same activity. The tests expect user
 * "996700000001" to see the client's view, and user "996700000002" to see the specialist's view
 * under the name "Айгуль Маматова". Requests finish asynchronously, so each step that depends on a
 * reply polls with `StandIn.waitFor` before asserting.
 */
package kg.checkin.profile;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import kg.checkin.R;
import kg.checkin.StandIn;
import kg.checkin.ui.auth.AuthActivity;
import kg.checkin.ui.main.MainActivity;
import kg.checkin.ui.profile.view.ProfileUpdateActivity;
import kg.checkin.utils.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 15: the profile tab of MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * JUnit builds a new test class instance for each test method, so every test gets its own rule
     * instance.
     */
    @Rule public StandIn standIn = new StandIn();

    /**
     * Each `profileTab` call replaces this controller, so after two calls it drives only the
     * activity opened last.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Opens the tab as the given user, remembers the controller for lifecycle calls and returns
     * the activity it controls.
     */
    private MainActivity profileTab(String username) {
        controller = standIn.profileTab(username);
        return controller.get();
    }

    /**
     * Gson's `getAsJsonObject` throws if the reply is not a JSON object, and `get` returns null
     * when "full_name" is absent, which ends in a NullPointerException here.
     */
    private String fullNameOnServer(String username) {
        return standIn.call(username, "GET", "user/info", null).getAsJsonObject().get("full_name").getAsString();
    }

    @Test
    public void showsUserAndSavesEditedProfile() throws Exception {
        MainActivity main = profileTab("996700000001");
        String shown = StandIn.texts(main.findViewById(R.id.full_name).getRootView());
        // Requiring a newline after the name keeps a longer name that starts with the same words
        // from passing this check.
        assertTrue(shown, shown.contains("Айбек Садыков\n") && shown.contains("Стать специалистом"));

        main.findViewById(R.id.setting_wrapper).performClick();
        ProfileUpdateActivity edit = StandIn.next(main, ProfileUpdateActivity.class);
        EditText name = edit.findViewById(R.id.full_name);
        // Waits until the loaded name is in the field, so the new text replaces the server value
        // instead of being typed before the form is filled.
        StandIn.waitFor(() -> name.getText().length() > 0);
        name.setText("Айбек Садыков-Уулу");
        edit.findViewById(R.id.save).performClick();
        // The activity finishes only after saving, so both the toast and the server read below see
        // the completed request.
        StandIn.waitFor(edit::isFinishing);
        assertEquals("Профиль успешно отредактирован", ShadowToast.getTextOfLatestToast());
        assertEquals("Айбек Садыков-Уулу", fullNameOnServer("996700000001"));

        // Pausing and resuming the same activity makes the tab show the profile again; the wait
        // passes once it shows the edited name.
        controller.pause().resume();
        StandIn.waitFor(() -> ((TextView) main.findViewById(R.id.full_name)).getText().toString().equals("Айбек Садыков-Уулу"));
    }

    @Test
    public void editWithoutNameOrBirthDateIsNotSent() throws Exception {
        MainActivity main = profileTab("996700000002");
        main.findViewById(R.id.setting_wrapper).performClick();
        ProfileUpdateActivity edit = StandIn.next(main, ProfileUpdateActivity.class);
        TextView birthday = edit.findViewById(R.id.birthday);
        // Waits for the form to be filled before the first save, so the rejection comes from the
        // loaded data.
        StandIn.waitFor(() -> birthday.getText().length() > 0);
        edit.findViewById(R.id.save).performClick();
        assertEquals("Дата рождения!", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.full_name)).setText("");
        // A condition that is already true still lets the queued work run once before the next
        // click.
        StandIn.waitFor(() -> true);
        edit.findViewById(R.id.save).performClick();
        assertEquals("ФИО", ((TextInputLayout) edit.findViewById(R.id.full_name_container)).getError());
        StandIn.waitFor(() -> true);
        // Neither failed save may finish the screen or reach the server, so the name there stays
        // as it was.
        assertFalse(edit.isFinishing());
        assertEquals("Айгуль Маматова", fullNameOnServer("996700000002"));
    }

    @Test
    public void logOutClearsTokenAndOpensAuth() {
        MainActivity main = profileTab("996700000001");
        main.findViewById(R.id.logout_wrapper).performClick();
        assertEquals("", Settings.getAccessToken(main));
        assertTrue(main.isFinishing());
        // The returned activity is unused; the call only picks up the AuthActivity that logout
        // started from main.
        StandIn.next(main, AuthActivity.class);
    }

    /** The schedule and master rows (opened in ScheduleSettingsTest, MasterFormsTest) as each kind of user sees them. */
    @Test
    public void scheduleRowOnlyForAMasterWhoseProfileRowSaysSo() {
        MainActivity client = profileTab("996700000001");
        assertEquals(View.GONE, client.findViewById(R.id.setting_schedule_wrapper).getVisibility());
        // Opening a second tab replaces `controller`; the client activity is only read above.
        MainActivity master = profileTab("996700000002");
        assertEquals(View.VISIBLE, master.findViewById(R.id.setting_schedule_wrapper).getVisibility());
        // The client sees "Стать специалистом" in the first test, while this user sees the
        // specialist label instead.
        assertEquals("Профиль специалиста", ((TextView) master.findViewById(R.id.specialist)).getText().toString());
    }
}

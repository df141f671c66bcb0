/*
 * Robolectric tests of the account flows, run against the server that the StandIn rule starts
 * afresh for each test. The tests build real activities, type into TextInputLayouts, click, and
 * follow each started intent into the next screen with StandIn.next. Each step after a click waits
 * with waitFor for a started activity or a new toast before asserting. The private step methods
 * chain the screens from the launcher through auth to login or registration, so the stored token
 * stays empty unless a test calls loginAs.
 */
package kg.checkin.accounts;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kg.checkin.R;
import kg.checkin.StandIn;
import kg.checkin.ui.auth.AuthActivity;
import kg.checkin.ui.home.view.HomeFragment;
import kg.checkin.ui.login.view.LoginActivity;
import kg.checkin.ui.main.MainActivity;
import kg.checkin.ui.main.MainCompanyActivity;
import kg.checkin.ui.new_password.view.ChangePasswordActivity;
import kg.checkin.ui.new_password.view.NewPasswordActivity;
import kg.checkin.ui.registration.view.RegistrationActivity;
import kg.checkin.ui.restore.view.RestoreActivity;
import kg.checkin.ui.search.view.SearchMedicineFragment;
import kg.checkin.ui.verification.view.VerificationActivity;
import kg.checkin.utils.Settings;

import static kg.checkin.StandIn.context;
import static kg.checkin.StandIn.next;
import static kg.checkin.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: start, log in, register, confirm, restore and change a password, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Seed phones on the server: CLIENT and OWNER sign in with client123 and owner123, and
     * NEW_PHONE has no account.
     */
    static final String CLIENT = "996700000001", OWNER = "996700000003", NEW_PHONE = "996700000099";

    /**
     * A JUnit rule, so the server starts before each test and stops after it, and the Rx plugins
     * are reset.
     */
    @Rule
    public StandIn standIn = new StandIn();

    // ---- jobs

    @Test
    public void startWithTokenShowsTabsWithHomeOnScreen() {
        // loginAs stores the token and user info directly, without going through the login screen.
        standIn.loginAs(CLIENT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertTrue(tabs(main).containsAll(Arrays.asList(R.id.navigation_home, R.id.navigation_search,
                R.id.navigation_calendar, R.id.navigation_profile)));
        // A plain client must not get the company tab.
        assertFalse(tabs(main).contains(R.id.navigation_company));
        // Exactly one tab fragment may be visible; the other tabs are hidden, not stacked over it.
        assertEquals(1, visibleFragments(main).size());
        assertTrue(visibleFragments(main).get(0) instanceof HomeFragment);
    }

    @Test
    public void recreatedTabsComeBackOnceWithTheTabShown() {
        standIn.loginAs(OWNER);
        for (Class<? extends FragmentActivity> type : Arrays.asList(MainActivity.class, MainCompanyActivity.class)) {
            ActivityController<? extends FragmentActivity> tabs = Robolectric.buildActivity(type).setup();
            // Counted before recreation, so that recreating the screen is shown to restore the
            // fragments rather than add duplicates.
            int fragments = tabs.get().getSupportFragmentManager().getFragments().size();
            click(tabs.get(), R.id.navigation_search);
            FragmentActivity again = tabs.recreate().get(); // e.g. after a rotation
            assertEquals(fragments, again.getSupportFragmentManager().getFragments().size());
            assertTrue(visibleFragments(again).size() == 1 && visibleFragments(again).get(0) instanceof SearchMedicineFragment);
            click(again, R.id.navigation_home);
            assertTrue(visibleFragments(again).size() == 1 && visibleFragments(again).get(0) instanceof HomeFragment);
        }
    }

    @Test
    public void unauthorizedOpensAuthAndClearsToken() {
        // A token the server does not know, so MainActivity must send the user to AuthActivity.
        Settings.setAccessToken(context(), "expired");
        Robolectric.buildActivity(MainActivity.class).setup();
        // peek leaves the intent queued for the getNextStartedActivity call below.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("unauthorized", false));
        Robolectric.buildActivity(AuthActivity.class, intent).setup();
        // The token is expected to be cleared only after AuthActivity has been created with the
        // unauthorized extra.
        assertEquals("", Settings.getAccessToken(context()));
    }

    @Test
    public void loginOpensMainScreenAndStoresToken() {
        LoginActivity login = openLogin();
        MainActivity main = next(signIn(login, CLIENT, "client123"), MainActivity.class);
        assertFalse(main.isFinishing());
        assertFalse(Settings.getAccessToken(context()).isEmpty());
        // The stored user info must hold the seed client's full name.
        assertTrue(Settings.getUserInfo(context()).contains("Айбек Садыков"));
        // A client has no company slug stored.
        assertEquals("", Settings.getCompany(context()));
    }

    @Test
    public void companyOwnerLoginOpensCompanyMainScreen() {
        MainCompanyActivity main = next(signIn(openLogin(), OWNER, "owner123"), MainCompanyActivity.class);
        // The owner's company slug is stored at login.
        assertEquals("beauty-lab", Settings.getCompany(context()));
        assertTrue(tabs(main).contains(R.id.navigation_company));
        // Started again, the launcher hands the owner on to the company tabs.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher finishes itself when it hands on.
        assertTrue(again.isFinishing());
        assertTrue(tabs(next(again, MainCompanyActivity.class)).contains(R.id.navigation_company));
    }

    @Test
    public void confirmWithTheSentCodeStoresTokenAndOpensMain() {
        VerificationActivity verification = register(NEW_PHONE, "secret1", "secret1");
        assertTrue(verification.getIntent().getStringExtra("user_id").matches("\\d+"));
        // The default of true makes a missing extra fail this check, so only an explicit false
        // passes.
        assertFalse(verification.getIntent().getBooleanExtra("restore", true));
        // lastCode reads the code that the server generated for that phone.
        type(verification, R.id.code, standIn.server.lastCode(NEW_PHONE));
        click(verification, R.id.confirm);
        waitFor(() -> shadowOf(verification).peekNextStartedActivity() != null);
        assertFalse(next(verification, MainActivity.class).isFinishing());
        // The confirmed account signs in with its password.
        Settings.deleteToken(context());
        next(signIn(openLogin(), NEW_PHONE, "secret1"), MainActivity.class);
    }

    @Test
    public void restoreSetsANewPasswordToLogInWith() {
        LoginActivity login = openLogin();
        click(login, R.id.restore);
        RestoreActivity restore = next(login, RestoreActivity.class);
        type(restore, R.id.phone, CLIENT);
        click(restore, R.id.send);
        waitFor(() -> shadowOf(restore).peekNextStartedActivity() != null);
        VerificationActivity verification = next(restore, VerificationActivity.class);
        type(verification, R.id.code, standIn.server.lastCode(CLIENT));
        click(verification, R.id.confirm);
        waitFor(() -> shadowOf(verification).peekNextStartedActivity() != null);
        NewPasswordActivity newPassword = next(verification, NewPasswordActivity.class);
        type(newPassword, R.id.password, "fresh42");
        click(newPassword, R.id.save);
        waitFor(() -> shadowOf(newPassword).peekNextStartedActivity() != null);
        // The toast comes from the new-password screen, which then hands on to the login screen
        // where the new password must work.
        assertEquals("Пароль изменён", ShadowToast.getTextOfLatestToast());
        next(signIn(next(newPassword, LoginActivity.class), CLIENT, "fresh42"), MainActivity.class);
    }

    @Test
    public void changePasswordFromTheProfileTab() {
        standIn.loginAs(CLIENT);
        ChangePasswordActivity change = openChangePassword();
        type(change, R.id.old_password, "client123");
        type(change, R.id.new_password, "client456");
        click(change, R.id.save);
        // The change screen finishes itself only on success.
        waitFor(change::isFinishing);
        assertEquals("Пароль изменён", ShadowToast.getTextOfLatestToast());
        Settings.deleteToken(context());
        next(signIn(openLogin(), CLIENT, "client456"), MainActivity.class);
    }

    // ---- rules and error paths

    @Test
    public void emptyLoginFieldsShowTheirErrorsWithoutRequest() {
        LoginActivity login = openLogin();
        // One click flags both empty fields.
        click(login, R.id.sign_in);
        assertEquals("Введите логин", error(login, R.id.username));
        assertEquals("Введите пароль", error(login, R.id.password));
        assertNull(ShadowToast.getTextOfLatestToast());
        // No toast and no new screen show that validation stopped before any request.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = openLogin();
        // signIn returns null when a toast came instead of a new screen.
        assertNull(signIn(login, CLIENT, "wrong"));
        assertEquals("Неверный номер телефона или пароль", ShadowToast.getTextOfLatestToast());
        assertEquals("", Settings.getAccessToken(context()));
    }

    @Test
    public void registrationChecksPasswordRepeatAndTakenPhone() {
        RegistrationActivity mismatch = openRegistration(NEW_PHONE, "secret1", "secret2");
        assertEquals("Пароли не совпадают", error(mismatch, R.id.password_repeat));
        // The mismatch is caught on the device, so the server never generated a code for that
        // phone.
        assertNull(standIn.server.lastCode(NEW_PHONE));
        RegistrationActivity taken = openRegistration(CLIENT, "secret1", "secret1");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Пользователь с таким номером уже зарегистрирован", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(taken).getNextStartedActivity());
    }

    @Test
    public void wrongCodeShowsServerMessageAndStoresNoToken() {
        VerificationActivity verification = register(NEW_PHONE, "secret1", "secret1");
        type(verification, R.id.code, "wrong");
        click(verification, R.id.confirm);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Неверный код подтверждения", ShadowToast.getTextOfLatestToast());
        assertEquals("", Settings.getAccessToken(context()));
        // A wrong code keeps the user on this screen.
        assertNull(shadowOf(verification).getNextStartedActivity());
    }

    @Test
    public void restoreOfUnknownPhoneShowsServerMessage() {
        LoginActivity login = openLogin();
        click(login, R.id.restore);
        RestoreActivity restore = next(login, RestoreActivity.class);
        type(restore, R.id.phone, NEW_PHONE);
        click(restore, R.id.send);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Пользователь с таким номером не найден", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongOldPasswordKeepsChangeScreenOpen() {
        standIn.loginAs(CLIENT);
        ChangePasswordActivity change = openChangePassword();
        type(change, R.id.old_password, "wrong");
        type(change, R.id.new_password, "client456");
        click(change, R.id.save);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Неверный текущий пароль", ShadowToast.getTextOfLatestToast());
        // A failed change must keep the screen open for another try.
        assertFalse(change.isFinishing());
    }

    // ---- steps

    private AuthActivity openAuth() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored token, the launcher finishes and hands on to AuthActivity.
        assertTrue(main.isFinishing());
        return next(main, AuthActivity.class);
    }

    private LoginActivity openLogin() {
        AuthActivity auth = openAuth();
        click(auth, R.id.login);
        return next(auth, LoginActivity.class);
    }

    /** Types the credentials and signs in; the login screen once it opened the next one, or null when it did not. */
    private LoginActivity signIn(LoginActivity login, String username, String password) {
        type(login, R.id.username, username);
        type(login, R.id.password, password);
        // Counting the toasts before the click lets the wait tell a new toast from an older one
        // that is still reported as the latest.
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.sign_in);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        // peek leaves the intent queued so that the caller's next can still read it.
        return shadowOf(login).peekNextStartedActivity() != null ? login : null;
    }

    private RegistrationActivity openRegistration(String phone, String password, String repeat) {
        AuthActivity auth = openAuth();
        click(auth, R.id.registration);
        RegistrationActivity registration = next(auth, RegistrationActivity.class);
        type(registration, R.id.full_name, "Новый Клиент");
        type(registration, R.id.phone, phone);
        type(registration, R.id.password, password);
        type(registration, R.id.password_repeat, repeat);
        click(registration, R.id.sign_up);
        return registration;
    }

    private VerificationActivity register(String phone, String password, String repeat) {
        RegistrationActivity registration = openRegistration(phone, password, repeat);
        // Registration answers from the server, so the test waits until the verification screen is
        // started.
        waitFor(() -> shadowOf(registration).peekNextStartedActivity() != null);
        return next(registration, VerificationActivity.class);
    }

    private ChangePasswordActivity openChangePassword() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.navigation_profile);
        // setting_security_wrapper is on the profile tab, so that tab must be opened first.
        click(main, R.id.setting_security_wrapper);
        return next(main, ChangePasswordActivity.class);
    }

    private static List<Integer> tabs(Activity main) {
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < navigation.getMenu().size(); i++) ids.add(navigation.getMenu().getItem(i).getItemId());
        return ids;
    }

    private static List<Fragment> visibleFragments(FragmentActivity main) {
        List<Fragment> shown = new ArrayList<>();
        // isVisible holds only for fragments that are added, not hidden and have a view on screen.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) shown.add(f);
        return shown;
    }

    /**
     * Writes into the EditText inside the TextInputLayout with that id.
     */
    private static void type(Activity a, int id, String text) {
        ((TextInputLayout) a.findViewById(id)).getEditText().setText(text);
    }

    private static void click(Activity a, int id) {
        // performClick returns false when the view has no click listener, so an unwired button
        // fails here; the wait then runs the main looper.
        assertTrue(a.findViewById(id).performClick());
        waitFor(() -> true);
    }

    private static String error(Activity a, int id) {
        CharSequence error = ((TextInputLayout) a.findViewById(id)).getError();
        // Null when the field shows no error.
        return error == null ? null : error.toString();
    }
}

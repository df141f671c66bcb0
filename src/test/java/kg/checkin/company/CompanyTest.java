/*
 * Tests the company owner's screens against the server behind the StandIn rule. openBeautyLab logs
 * in as the owner, stores the company slug in Settings, opens MainCompanyActivity's company tab
 * and taps the first company to reach CompanyActivity. reservations selects that screen's
 * reservations tab, sets the end date two days ahead, applies the filter and returns the
 * reservation list. The tests check results both on screen and by reading the reservations back
 * from the server as the owner, so a tap counts only once the server holds the change.
 */
package kg.checkin.company;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import kg.checkin.R;
import kg.checkin.StandIn;
import kg.checkin.ui.company.CompanyActivity;
import kg.checkin.ui.company.CompanyFragment;
import kg.checkin.ui.company.CompanyMastersFragment;
import kg.checkin.ui.company.CompanyReservationFragment;
import kg.checkin.ui.main.MainCompanyActivity;
import kg.checkin.utils.Settings;

import static kg.checkin.StandIn.child;
import static kg.checkin.StandIn.list;
import static kg.checkin.StandIn.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The company owner's screens (issue 8, job 19) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    /**
     * The owner's login is used both for the app session and for direct server reads in
     * reservationsOnServer.
     */
    private static final String OWNER = "996700000003";

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void ownerSeesMastersSearchesThemAndConfirmsAReservation() {
        CompanyActivity company = openBeautyLab();
        RecyclerView masters = list(company, CompanyMastersFragment.class, R.id.recyclerView, 2);
        assertTrue(StandIn.texts(masters).contains("Айгуль Маматова"));
        // The search field sits in CompanyMastersFragment's own view, so the fragment is found
        // among the screen's fragments first.
        EditText search = child(company.getSupportFragmentManager(), CompanyMastersFragment.class).getView().findViewById(R.id.search);
        search.setText("Елена");
        // The IME search action filters the masters; "Елена" must leave exactly one row.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitFor(() -> masters.getAdapter().getItemCount() == 1);
        // The first line of a row's text is the master's name.
        assertEquals("Елена Ким", StandIn.texts(row(masters, 0)).split("\n")[0]);

        RecyclerView reservations = reservations(company);
        // Tapping the check area of row 0 confirms that reservation; the test waits until the
        // server reports a confirmed status.
        row(reservations, 0).findViewById(R.id.check_wrapper).performClick();
        StandIn.waitFor(() -> reservationsOnServer().contains("\"status\":\"confirmed\""));
    }

    @Test
    public void onlyAnArmoredReservationIsConfirmedAndACancelIsAskedFirst() {
        RecyclerView reservations = reservations(openBeautyLab());
        // Row 1's check tap must change nothing on the server, as the final assert shows.
        row(reservations, 1).findViewById(R.id.check_wrapper).performClick();
        // Cancelling row 0 first opens an AlertDialog, and only its positive button sends the
        // cancel.
        row(reservations, 0).findViewById(R.id.cancel_wrapper).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the cancel the server no longer lists an armored reservation, and no reservation
        // is confirmed.
        StandIn.waitFor(() -> !reservationsOnServer().contains("armored"));
        assertFalse(reservationsOnServer().contains("confirmed"));
    }

    /** As a login of the owner leaves it: MainCompanyActivity, its company tab, then the company. */
    private CompanyActivity openBeautyLab() {
        standIn.loginAs(OWNER);
        // The company slug is stored before the activity is built, so it is in place when the
        // screen starts.
        Settings.setCompany(StandIn.context(), "beauty-lab");
        MainCompanyActivity main = Robolectric.buildActivity(MainCompanyActivity.class).setup().get();
        main.findViewById(R.id.navigation_company).performClick();
        RecyclerView companies = list(main, CompanyFragment.class, R.id.recyclerView, 1);
        assertTrue(StandIn.texts(companies).contains("Beauty Lab"));
        // The first row of the company tab is Beauty Lab, as the assert above checks.
        row(companies, 0).performClick();
        return StandIn.next(main, CompanyActivity.class);
    }

    /** The reservations tab, for today to the day after tomorrow: two seed reservations. */
    private static RecyclerView reservations(CompanyActivity company) {
        ((TabLayout) company.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting tab 1 attaches CompanyReservationFragment, whose view holds the date fields
        // and the apply button.
        View tab = child(company.getSupportFragmentManager(), CompanyReservationFragment.class).getView();
        tab.findViewById(R.id.timeEnd).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so getMonthValue() - 1 is passed: March, month
        // value 3, goes in as 2.
        LocalDate day = LocalDate.now().plusDays(2);
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date is applied when the dialog closes, so the test waits for that before pressing
        // ok.
        StandIn.waitFor(() -> !dialog.isShowing());
        tab.findViewById(R.id.ok).performClick();
        return list(company, CompanyReservationFragment.class, R.id.recyclerViewReservation, 2);
    }

    /** Beauty Lab's reservations as the stand-in server holds them. */
    private String reservationsOnServer() {
        // The JSON answer is turned into one string so the tests can look for status words with
        // contains().
        return standIn.call(OWNER, "GET", "companies/beauty-lab/reservations", null).toString();
    }
}

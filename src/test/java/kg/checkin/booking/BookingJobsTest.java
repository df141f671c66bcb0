/*
 * End-to-end booking tests drive the real screens under Robolectric from MainActivity, then check
 * each outcome both on screen and by calling the server directly through StandIn.call. The static
 * helpers are shared: launch, openSchedule and pickService lead from the home list to a master's
 * schedule, and myList and masterList open the calendar tab's two lists. Reservations, at and book
 * read or change the master's bookings outside the app. Lists fill only after their requests
 * return, so most steps poll with StandIn.waitFor.
 */
package kg.checkin.booking;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kg.checkin.R;
import kg.checkin.StandIn;
import kg.checkin.ui.create_reservation.CreateReservationActivity;
import kg.checkin.ui.detail_master.fragment.InformationFragment;
import kg.checkin.ui.detail_master.view.DetailMasterActivity;
import kg.checkin.ui.home.view.HomeFragment;
import kg.checkin.ui.main.MainActivity;
import kg.checkin.ui.reservation.DetailReservationActivity;
import kg.checkin.ui.reservation.fragment.MyReservationFragment;
import kg.checkin.ui.reservation.fragment.ReservationMasterFragment;
import kg.checkin.ui.reservation.view.ReservationFragment;
import kg.checkin.ui.schedule.view.ScheduleActivity;
import kg.checkin.ui.schedule.view.ServiceActivity;

import static kg.checkin.StandIn.child;
import static kg.checkin.StandIn.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12-14 driven from the launcher against the stand-in server; helpers shared with BookingRulesTest. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {
    /**
     * CLIENT is the account that books, AIGUL is the master account that every test reads or books
     * with, and AIGUL_SLUG is its segment in the URLs that reservations and book build.
     */
    static final String CLIENT = "996700000001", AIGUL = "996700000002", AIGUL_SLUG = "aigul-mamatova";
    /** Index in the 7-day strips of the next weekday: Aigul works 09-18 with lunch 13-14. */
    static final int DAY = LocalDate.now().plusDays(1).getDayOfWeek().getValue() < 6 ? 1 : 8 - LocalDate.now().getDayOfWeek().getValue();

    @Rule public StandIn standIn = new StandIn();

    /**
     * Books 11:00 on DAY as the client. The server must store it as "armored" with the client's
     * name and the service, and the schedule must then mark the slot as not yet confirmed.
     */
    @Test
    public void clientBooksTimeWithMaster() {
        ScheduleActivity schedule = openSchedule(launch(standIn, CLIENT).get(), "Маникюр");
        RecyclerView slots = schedule.findViewById(R.id.recycler_reservation);
        click(slots, find(slots, "с 11:00 до 12:00"));
        CreateReservationActivity create = StandIn.next(schedule, CreateReservationActivity.class);
        create.findViewById(R.id.create).performClick();
        StandIn.waitFor(create::isFinishing);
        assertEquals("Успешно!", ShadowToast.getTextOfLatestToast());

        JsonObject made = at(reservations(standIn, day(DAY)), "11:00");
        assertEquals("Айбек Садыков", made.get("client_name").getAsString());
        assertEquals("Маникюр", made.get("service").getAsString());
        assertEquals("armored", made.get("status").getAsString());
        // back on the schedule the slot is the client's own, not yet confirmed
        shadowOf(schedule).receiveResult(create.getIntent(), Activity.RESULT_CANCELED, null);
        // The row is looked up again on each poll, so the check still holds if the rows are
        // rebuilt.
        StandIn.waitFor(() -> StandIn.texts(row(slots, find(slots, "с 11:00 до 12:00"))).contains("Не подтверждено"));
    }

    /**
     * The client starts with three reservations. Deleting the one with the master from its detail
     * screen must empty the master's day 1 on the server, and must leave two rows once the list
     * reloads after pause and resume.
     */
    @Test
    public void clientCancelsReservation() {
        ActivityController<MainActivity> app = launch(standIn, CLIENT);
        RecyclerView list = myList(app.get());
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, find(list, "Айгуль Маматова")).findViewById(R.id.info_wrapper).performClick();
        DetailReservationActivity detail = StandIn.next(app.get(), DetailReservationActivity.class);
        assertTrue(StandIn.texts(detail.findViewById(android.R.id.content)).contains("с 10:00 до 11:00"));
        detail.findViewById(R.id.delete).performClick();
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(detail::isFinishing);

        assertEquals(0, reservations(standIn, day(1)).size());
        app.pause().resume();
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(-1, find(list, "Айгуль Маматова"));
    }

    /**
     * The master's day 1 holds the client's reservation with the ic_check icon. Confirming it from
     * the detail screen must store "confirmed" and, after a reload, show ic_check_not.
     */
    @Test
    public void masterConfirmsReservation() {
        ActivityController<MainActivity> app = launch(standIn, AIGUL);
        RecyclerView list = masterList(app.get(), 1);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(R.drawable.ic_check, icon(row(list, 0), R.id.check));
        row(list, 0).findViewById(R.id.info_wrapper).performClick();
        DetailReservationActivity detail = StandIn.next(app.get(), DetailReservationActivity.class);
        assertTrue(StandIn.texts(detail.findViewById(android.R.id.content)).contains("Айбек Садыков"));
        detail.findViewById(R.id.check).performClick();
        StandIn.waitFor(detail::isFinishing);

        assertEquals("confirmed", at(reservations(standIn, day(1)), "10:00").get("status").getAsString());
        app.pause().resume();
        StandIn.waitFor(() -> icon(row(list, 0), R.id.check) == R.drawable.ic_check_not);
    }

    // ---- shared steps

    /** Opens the app as a seed user who has logged in. */
    static ActivityController<MainActivity> launch(StandIn standIn, String user) {
        // Login comes first because setup drives the activity through create, start and resume in
        // one call.
        standIn.loginAs(user);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Home -> Aigul's detail -> booking button -> the service -> her schedule on DAY. */
    static ScheduleActivity openSchedule(MainActivity main, String service) {
        // find scans only the rows the adapter already holds, so this waits until the home list
        // has loaded.
        RecyclerView masters = child(main.getSupportFragmentManager(), HomeFragment.class).getView().findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> masters.getAdapter().getItemCount() > 0);
        click(masters, find(masters, "Айгуль Маматова"));
        DetailMasterActivity detail = StandIn.next(main, DetailMasterActivity.class);
        StandIn.waitFor(() -> child(detail.getSupportFragmentManager(), InformationFragment.class) != null);
        child(detail.getSupportFragmentManager(), InformationFragment.class).getView().findViewById(R.id.floatButton).performClick();
        return pickService(StandIn.next(detail, ServiceActivity.class), service);
    }

    static ScheduleActivity pickService(ServiceActivity services, String service) {
        RecyclerView list = services.findViewById(R.id.recyclerView);
        click(list, find(list, service));
        ScheduleActivity schedule = StandIn.next(services, ScheduleActivity.class);
        RecyclerView days = schedule.findViewById(R.id.recyclerView), slots = schedule.findViewById(R.id.recycler_reservation);
        // The strip holds seven days starting today, so DAY is an offset. From Monday to Thursday
        // it is 1; if today is Friday, tomorrow is Saturday and DAY is 8 - 5 = 3, which is Monday.
        StandIn.waitFor(() -> days.getAdapter().getItemCount() == 7);
        click(days, DAY);
        StandIn.waitFor(() -> slots.getAdapter().getItemCount() > 0);
        return schedule;
    }

    /** The client's list on the calendar tab. */
    static RecyclerView myList(MainActivity main) {
        main.findViewById(R.id.navigation_calendar).performClick();
        Fragment tab = child(main.getSupportFragmentManager(), ReservationFragment.class);
        StandIn.waitFor(() -> child(tab.getChildFragmentManager(), MyReservationFragment.class) != null);
        return child(tab.getChildFragmentManager(), MyReservationFragment.class).getView().findViewById(R.id.recyclerViewReservation);
    }

    /** The "reservation to me" list of the calendar tab, on the given day of its strip. */
    static RecyclerView masterList(MainActivity main, int day) {
        // Page 1 of the tab's pager holds the master list, and the day index is clicked in that
        // fragment's own strip. The returned list is not waited on, so callers wait for the row
        // count they expect.
        main.findViewById(R.id.navigation_calendar).performClick();
        Fragment tab = child(main.getSupportFragmentManager(), ReservationFragment.class);
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        StandIn.waitFor(() -> child(tab.getChildFragmentManager(), ReservationMasterFragment.class) != null);
        View screen = child(tab.getChildFragmentManager(), ReservationMasterFragment.class).getView();
        click(screen.findViewById(R.id.recyclerView), day);
        return screen.findViewById(R.id.recyclerViewReservation);
    }

    static void click(RecyclerView list, int i) {
        row(list, i).performClick();
    }

    /** Index of the first row showing the text, or -1. */
    static int find(RecyclerView list, String text) {
        // The first match wins, so a text shown on two rows gives the lower index.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (StandIn.texts(row(list, i)).contains(text)) return i;
        return -1;
    }

    /** Waits until the list's screen runs no request (its swipe indicator is off). */
    static void settle(RecyclerView list) {
        // Walks up to the nearest SwipeRefreshLayout ancestor; the list must have one, since
        // nothing else ends the loop.
        View v = list;
        while (!(v instanceof SwipeRefreshLayout)) v = (View) v.getParent();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) v;
        StandIn.waitFor(() -> !swipe.isRefreshing());
    }

    static int icon(View row, int id) {
        // Returns the drawable resource that the ImageView's image was built from, for comparison
        // with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static View button(int which) {
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
    }

    static String day(int plus) {
        // Returns today plus the given number of days as dd.MM.yyyy, the form used by both the
        // reservation query and the reservation_time that book sends.
        return LocalDate.now().plusDays(plus).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
    }

    // ---- the server's side

    /** Aigul's reservations on a day, as she sees them. */
    static JsonArray reservations(StandIn s, String day) {
        // Passing the same day as start and end limits the query to one day. The call runs as
        // AIGUL, and the reply must be a bare JSON array.
        return s.call(AIGUL, "GET", "masters/" + AIGUL_SLUG + "/reservations/?date_time_start=" + day + "&date_time_end=" + day, null).getAsJsonArray();
    }

    static JsonObject at(JsonArray reservations, String time) {
        // Matches the end of date_time_reservation, so "10:00" finds the first reservation whose
        // stored time ends with it, whatever its date part.
        for (JsonElement e : reservations)
            if (e.getAsJsonObject().get("date_time_reservation").getAsString().endsWith(time)) return e.getAsJsonObject();
        throw new AssertionError("no reservation at " + time + " in " + reservations);
    }

    /** Books an hour with Aigul for another user, as if from another phone. */
    static void book(StandIn s, String user, String dayTime) {
        // Posts as the given user with a fixed guest body for one hour of the same service.
        // dayTime is a day() string plus a time, such as day(DAY) + " 11:00". Callers check the
        // effect through reservations.
        s.call(user, "POST", "masters/" + AIGUL_SLUG + "/reservation/create/", "{\"client_name\":\"Гость\",\"phone\":\"996700000009\","
                + "\"service\":\"Маникюр\",\"price\":\"800\",\"duration\":\"01:00\",\"reservation_time\":\"" + dayTime + "\"}");
    }
}

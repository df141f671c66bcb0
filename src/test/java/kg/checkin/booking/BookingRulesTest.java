/*
 * Tests the rules the booking flow rests on, using BookingJobsTest's helpers imported statically.
 * It covers slots taken before or during booking, lunch and fully booked days, and the icon and
 * colour of each status in both lists. It also covers the cancel and refuse dialogs, list reloads
 * and recreated day strips. Each test sets up server state with book or standIn.call, drives the
 * screens, then reads the result back through reservations, status or the client's list endpoint.
 */
package kg.checkin.booking;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.time.LocalDate;

import kg.checkin.R;
import kg.checkin.StandIn;
import kg.checkin.ui.create_reservation.CreateReservationActivity;
import kg.checkin.ui.main.MainActivity;
import kg.checkin.ui.reservation.DetailReservationActivity;
import kg.checkin.ui.reservation.fragment.ReservationMasterFragment;
import kg.checkin.ui.reservation.view.ReservationFragment;
import kg.checkin.ui.schedule.view.ScheduleActivity;
import kg.checkin.ui.schedule.view.ServiceActivity;
import kg.checkin.utils.Constants;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static kg.checkin.StandIn.child;
import static kg.checkin.StandIn.row;
import static kg.checkin.booking.BookingJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the booking jobs rest on: taken times, how each status shows and what it allows, the cancel path. */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest {
    /**
     * OTHER is another user whose bookings, made through book, take slots outside the screens
     * under test.
     */
    static final String OTHER = "996700000003";

    @Rule public StandIn standIn = new StandIn();

    /**
     * The slot is taken on the server after the create screen opens but before its button is
     * pressed. The screen must stay open and show the server's refusal, the guest booking must
     * stand, and the client must still have three reservations.
     */
    @Test
    public void timeTakenMeanwhileIsRefusedWithServersMessage() {
        ScheduleActivity schedule = openSchedule(launch(standIn, CLIENT).get(), "Маникюр");
        RecyclerView slots = schedule.findViewById(R.id.recycler_reservation);
        click(slots, find(slots, "с 11:00 до 12:00"));
        CreateReservationActivity create = StandIn.next(schedule, CreateReservationActivity.class);
        book(standIn, OTHER, day(DAY) + " 11:00");
        create.findViewById(R.id.create).performClick();
        StandIn.waitFor(() -> "Это время уже занято".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
        assertEquals("Гость", at(reservations(standIn, day(DAY)), "11:00").get("client_name").getAsString());
        assertEquals(3, standIn.call(CLIENT, "GET", "user/reservations/", null).getAsJsonObject().getAsJsonArray("results").size());
    }

    /**
     * Booking before launch means the schedule loads with 11:00 already taken. 12:00 stays free
     * and 13:00 is lunch; pressing a taken or lunch row only shows a toast and starts no screen.
     */
    @Test
    public void slotBookedByAnotherShowsBookedAndCannotBeChosen() {
        book(standIn, OTHER, day(DAY) + " 11:00");
        ScheduleActivity schedule = openSchedule(launch(standIn, CLIENT).get(), "Маникюр");
        RecyclerView slots = schedule.findViewById(R.id.recycler_reservation);
        assertTrue(StandIn.texts(row(slots, find(slots, "с 12:00 до 13:00"))).contains("Свободно"));
        View taken = row(slots, find(slots, "с 11:00 до 12:00")), lunch = row(slots, find(slots, "с 13:00 до 14:00"));
        assertTrue(StandIn.texts(taken).contains("Забронирован"));
        assertTrue(StandIn.texts(lunch).contains("Обед"));
        taken.performClick();
        assertEquals("Забронирован", ShadowToast.getTextOfLatestToast());
        lunch.performClick();
        assertEquals("Обеденный перерыв", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(schedule).getNextStartedActivity());
    }

    @Test
    public void dayWithEveryHourTakenShowsAllBooked() {
        // Every hour from 9 to 17 except 13 gets booked, eight bookings in all; %02d pads 9 to 09,
        // giving " 09:00".
        for (int hour = 9; hour < 18; hour++) if (hour != 13) book(standIn, OTHER, day(DAY) + String.format(" %02d:00", hour));
        ScheduleActivity schedule = openSchedule(launch(standIn, "996700000005").get(), "Маникюр");
        TextView status = schedule.findViewById(R.id.content_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("Всё занято", status.getText().toString());
    }

    /**
     * The three seed reservations carry three statuses. The unconfirmed one shows a yellow circle
     * and ic_cancel, while the confirmed and refused ones show green and red circles with
     * ic_not_cancel. The confirmed one's detail screen hides the delete button.
     */
    @Test
    public void clientSeesEachStatusAndMayDeleteOnlyUnconfirmedFromDetail() {
        ActivityController<MainActivity> app = launch(standIn, CLIENT);
        RecyclerView list = myList(app.get());
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3);
        View armored = row(list, find(list, "Айгуль Маматова"));
        assertEquals(R.drawable.circle_yellow, background(armored));
        assertEquals(R.drawable.ic_cancel, icon(armored, R.id.cancel));
        View confirmed = row(list, find(list, "Бакыт Усенов"));
        assertEquals(R.drawable.circle_green, background(confirmed));
        assertEquals(R.drawable.ic_not_cancel, icon(confirmed, R.id.cancel));
        View refused = row(list, find(list, "Елена Ким"));
        assertEquals(R.drawable.circle_red, background(refused));
        assertEquals(R.drawable.ic_not_cancel, icon(refused, R.id.cancel));

        confirmed.findViewById(R.id.info_wrapper).performClick();
        DetailReservationActivity detail = StandIn.next(app.get(), DetailReservationActivity.class);
        assertEquals(View.GONE, detail.findViewById(R.id.delete).getVisibility());
        // the calendar tab's day strip leaves a client's list as it is
        Fragment tab = child(app.get().getSupportFragmentManager(), ReservationFragment.class);
        // Clicks index 2 of the tab's own strip. The count is read at once, without waiting, and
        // must still be 3.
        click(tab.getView().findViewById(R.id.recyclerView), 2);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /**
     * The unconfirmed row asks one question and the confirmed row asks another. Answering no must
     * leave the server's day 1 reservation in place, and answering yes must remove the confirmed
     * one.
     */
    @Test
    public void cancelFromClientListAsksFirst() {
        ActivityController<MainActivity> app = launch(standIn, CLIENT);
        RecyclerView list = myList(app.get());
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, find(list, "Айгуль Маматова")).findViewById(R.id.cancel_wrapper).performClick();
        assertTrue(dialogText().contains("Вы действительно хотите отменить запись?"));
        button(BUTTON_NEGATIVE).performClick();
        settle(list);
        assertEquals(1, reservations(standIn, day(1)).size());

        row(list, find(list, "Бакыт Усенов")).findViewById(R.id.cancel_wrapper).performClick();
        assertTrue(dialogText().contains("Удалить запись?"));
        button(BUTTON_POSITIVE).performClick();
        // another row's details opened before the answer arrives
        shadowOf(Looper.getMainLooper()).runOneTask();
        // runOneTask lets one queued main-thread task run, so the delete is under way when another
        // row's detail opens; only the deleted row may leave the list.
        row(list, find(list, "Елена Ким")).findViewById(R.id.info_wrapper).performClick();
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(-1, find(list, "Бакыт Усенов"));
        assertTrue(find(list, "Елена Ким") >= 0);
        assertEquals(2, standIn.call(CLIENT, "GET", "user/reservations/", null).getAsJsonObject().getAsJsonArray("results").size());
    }

    /**
     * Two MainActivity instances share one test. The client list loads first and the unconfirmed
     * row's index is kept; then the server marks that reservation "success", and both lists must
     * redraw it green with the inactive icons.
     */
    @Test
    public void rowTurnedSuccessDropsTheArmoredIcons() {
        ActivityController<MainActivity> client = launch(standIn, CLIENT);
        RecyclerView mine = myList(client.get());
        StandIn.waitFor(() -> mine.getAdapter().getItemCount() == 3);
        int armored = find(mine, "Айгуль Маматова");
        MainActivity main = launch(standIn, AIGUL).get();
        RecyclerView list = masterList(main, 1);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(R.drawable.ic_check, icon(row(list, 0), R.id.check));
        // The id element goes into the body as it is, so an id of 5 gives
        // {"id":5,"status":"success"}.
        standIn.call(AIGUL, "POST", "reservation/update/", "{\"id\":" + at(reservations(standIn, day(1)), "10:00").get("id") + ",\"status\":\"success\"}");
        // A second masterList call reselects the tab and the day, which the test uses to reload
        // the list it already holds.
        masterList(main, 1);
        StandIn.waitFor(() -> background(row(list, 0)) == R.drawable.circle_green);
        assertEquals(R.drawable.ic_check_not, icon(row(list, 0), R.id.check));
        // The second launch logged the master in, so the client is logged in again before its
        // screen resumes.
        standIn.loginAs(CLIENT);
        Constants.isUpdate = true;
        client.pause().resume();
        StandIn.waitFor(() -> background(row(mine, armored)) == R.drawable.circle_green);
        assertEquals(R.drawable.ic_not_cancel, icon(row(mine, armored), R.id.cancel));
    }

    /**
     * commitNow rebuilds the view of a detached and reattached fragment at once. First the master
     * fragment's strip, then the whole tab's strip, must again start with the today row.
     */
    @Test
    public void recreatedDayStripsStartToday() {
        MainActivity main = launch(standIn, AIGUL).get();
        masterList(main, 1);
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment tab = child(fm, ReservationFragment.class), master = child(tab.getChildFragmentManager(), ReservationMasterFragment.class);
        tab.getChildFragmentManager().beginTransaction().detach(master).attach(master).commitNow();
        assertTrue(StandIn.texts(row(master.getView().findViewById(R.id.recyclerView), 0)).contains("Сегодня"));
        fm.beginTransaction().detach(tab).attach(tab).commitNow();
        assertTrue(StandIn.texts(row(tab.getView().findViewById(R.id.recyclerView), 0)).contains("Сегодня"));
    }

    @Test
    public void masterConfirmsUnconfirmedAndRefusesAfterDialog() {
        RecyclerView list = masterList(launch(standIn, AIGUL).get(), 1);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Confirming needs no dialog but refusing does: cancel_wrapper opens one, and only the
        // positive answer turns confirmed into refused.
        row(list, 0).findViewById(R.id.check_wrapper).performClick();
        StandIn.waitFor(() -> background(row(list, 0)) == R.drawable.circle_green);
        assertEquals("confirmed", status(day(1), "10:00"));

        row(list, 0).findViewById(R.id.cancel_wrapper).performClick();
        button(BUTTON_NEGATIVE).performClick();
        settle(list);
        assertEquals("confirmed", status(day(1), "10:00"));
        row(list, 0).findViewById(R.id.cancel_wrapper).performClick();
        button(BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> background(row(list, 0)) == R.drawable.circle_red);
        assertEquals("refused", status(day(1), "10:00"));
        // a refused one is not confirmed again
        row(list, 0).findViewById(R.id.check_wrapper).performClick();
        // settle lets any request from the check click finish before the status is read.
        settle(list);
        assertEquals("refused", status(day(1), "10:00"));
    }

    /**
     * later is 2 unless that day is Sunday, in which case it is 3. For example, if today is
     * Friday, two days on is Sunday and later falls on Monday. The master list must show just the
     * two bookings made on that day, latest hour first.
     */
    @Test
    public void masterSeesChosenDayOnlyLatestFirst() {
        // a working day after tomorrow, whose one seed reservation is for Aigul too
        int later = LocalDate.now().plusDays(2).getDayOfWeek() == DayOfWeek.SUNDAY ? 3 : 2;
        book(standIn, OTHER, day(later) + " 10:00");
        book(standIn, CLIENT, day(later) + " 12:00");
        MainActivity main = launch(standIn, AIGUL).get();
        RecyclerView list = masterList(main, later);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(StandIn.texts(row(list, 0)).contains("с 12:00 до 13:00"));
        assertTrue(StandIn.texts(row(list, 1)).contains("с 10:00 до 11:00"));
        View strip = child(child(main.getSupportFragmentManager(), ReservationFragment.class).getChildFragmentManager(),
                ReservationMasterFragment.class).getView().findViewById(R.id.recyclerView);
        click((RecyclerView) strip, 1);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(StandIn.texts(row(list, 0)).contains("Айбек Садыков"));
    }

    /**
     * A booking the master makes from the reservation screen's float button must be stored as
     * "confirmed". The same service and slot booked by a client is left "armored".
     */
    @Test
    public void masterBooksForClientStraightAsConfirmed() {
        MainActivity main = launch(standIn, AIGUL).get();
        masterList(main, 1);
        Fragment screen = child(child(main.getSupportFragmentManager(), ReservationFragment.class).getChildFragmentManager(),
                ReservationMasterFragment.class);
        // The float button is pressed only once the fragment's private master field, read by
        // reflection, has been set.
        StandIn.waitFor(() -> ReflectionHelpers.getField(screen, "master") != null);
        screen.getView().findViewById(R.id.floatButton).performClick();
        ScheduleActivity schedule = pickService(StandIn.next(main, ServiceActivity.class), "Маникюр");
        RecyclerView slots = schedule.findViewById(R.id.recycler_reservation);
        click(slots, find(slots, "с 11:00 до 12:00"));
        CreateReservationActivity create = StandIn.next(schedule, CreateReservationActivity.class);
        create.findViewById(R.id.create).performClick();
        StandIn.waitFor(create::isFinishing);
        assertEquals("confirmed", status(day(DAY), "11:00"));
    }

    private String status(String day, String time) {
        return at(reservations(standIn, day), time).get("status").getAsString();
    }

    private static int background(View row) {
        // Returns the resource that the status_icon view's background was built from, for
        // comparison with the circle drawables.
        return shadowOf(row.findViewById(R.id.status_icon).getBackground()).getCreatedFromResId();
    }

    private static String dialogText() {
        // Gathers all texts under the latest dialog's decor view, so the message is found
        // whichever view holds it.
        return StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}

/*
 * Opens `ScheduleSettingsActivity` from the profile tab and edits it through real clicks. Weekly
 * hours are on the first tab, and weekends and exceptions are on tabs 1 and 2. Times and dates are
 * entered through the platform picker dialogs. Each change is then checked twice: in the lists on
 * screen, and in the text of a `call` that reads the same data back as that user. Every helper
 * waits for its own effect (dialog dismissed, save toast shown, list size reached) before
 * returning. A test can therefore chain steps and read the server state directly after them.
 */
package kg.checkin.schedule_settings;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import kg.checkin.R;
import kg.checkin.StandIn;
import kg.checkin.ui.main.MainActivity;
import kg.checkin.ui.schedule_settings.ScheduleSettingsActivity;
import kg.checkin.ui.schedule_settings.fragment.ExceptionsFragment;
import kg.checkin.ui.schedule_settings.fragment.ScheduleSettingsFragment;
import kg.checkin.ui.schedule_settings.fragment.WeekendFragment;

import static kg.checkin.StandIn.child;
import static kg.checkin.StandIn.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Schedule settings (issue 8, job 18), reached from the profile tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleSettingsTest {

    /**
     * The tests expect MASTER's schedule under the slug "aigul-mamatova"; CLIENT has no master
     * profile until a test creates one, after which its schedule is read under "master-1".
     */
    private static final String MASTER = "996700000002", CLIENT = "996700000001";

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void masterUpdatesTheWeek() {
        ScheduleSettingsActivity screen = open(MASTER);
        // Seven rows, one per weekday; the assertions below place Monday at row 0 and Saturday at
        // row 5.
        RecyclerView days = StandIn.list(screen, ScheduleSettingsFragment.class, R.id.recyclerView, 7);
        pickTime(row(days, 0).findViewById(R.id.timeStart), 10, 30);
        // Lunch is on for Monday before this click; the assertion below expects it off after
        // saving.
        row(days, 0).findViewById(R.id.checkBoxLunch).performClick();
        // Unticking Saturday drops it, so "saturday" must be absent from the saved schedule.
        row(days, 5).findViewById(R.id.checkboxDay).performClick();
        // Monday's row, scrolled away and back, is bound again and keeps lunch unchecked
        days.scrollToPosition(6);
        // Waiting for the holder to go and then to come back makes sure row 0 was really detached
        // and bound again, not just left in place.
        StandIn.waitFor(() -> days.findViewHolderForAdapterPosition(0) == null);
        days.scrollToPosition(0);
        StandIn.waitFor(() -> days.findViewHolderForAdapterPosition(0) != null);
        save(screen);

        String schedule = call(MASTER, "GET", "masters/aigul-mamatova/schedule/", null);
        // Finding "id":1 shows that the existing schedule was updated rather than replaced by a
        // new one.
        assertTrue(schedule, schedule.contains("\"id\":1,") && schedule.contains("\"start_time\":\"10:30\""));
        assertFalse(schedule, schedule.contains("saturday"));
        assertTrue(schedule, schedule.contains("\"monday\",\"is_lunch\":false"));
        // back leaves the screen; as the last of its task it hands over to the launcher
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMasterWithoutScheduleCreatesOneWithTheDaysThatHaveHours() {
        // Makes CLIENT a master who has no schedule yet, so saving must create one.
        call(CLIENT, "POST", "master/create/", "{\"full_name\":\"Айбек Садыков\"}");
        ScheduleSettingsActivity screen = open(CLIENT);
        RecyclerView days = StandIn.list(screen, ScheduleSettingsFragment.class, R.id.recyclerView, 7);
        View monday = row(days, 0);
        monday.findViewById(R.id.checkboxDay).performClick();
        pickTime(monday.findViewById(R.id.timeStart), 9, 0);
        pickTime(monday.findViewById(R.id.timeEnd), 17, 0);
        // Tuesday is ticked but given no hours; the assertion below expects only days with hours
        // to be sent.
        row(days, 1).findViewById(R.id.checkboxDay).performClick();
        save(screen);

        String schedule = call(CLIENT, "GET", "masters/master-1/schedule/", null);
        assertTrue(schedule, schedule.contains("\"week_day\":\"monday\""));
        assertFalse(schedule, schedule.contains("tuesday"));
    }

    @Test
    public void masterAddsAndDeletesAWeekendAndAnException() {
        ScheduleSettingsActivity screen = open(MASTER);
        // Two rows: one stored weekend, plus the blank entry row at index 1 that the next lines
        // fill in.
        RecyclerView weekends = tab(screen, 1, WeekendFragment.class, 2);
        View blank = row(weekends, 1);
        // A date relative to today is in the future on every run.
        pickDate(blank.findViewById(R.id.text_date), LocalDate.now().plusDays(10));
        ((TextView) blank.findViewById(R.id.desc)).setText("Отпуск");
        blank.findViewById(R.id.btnAdd).performClick();
        StandIn.waitFor(() -> weekends.getAdapter().getItemCount() == 3);
        assertTrue(StandIn.texts(weekends).contains("Отпуск"));
        assertTrue(call(MASTER, "GET", "masters/aigul-mamatova/weekends/", null).contains("Отпуск"));

        // After adding, the new weekend sits at row 1, so removing that row must delete "Отпуск"
        // both on screen and on the server.
        row(weekends, 1).findViewById(R.id.imgRemove).performClick();
        StandIn.waitFor(() -> weekends.getAdapter().getItemCount() == 2);
        assertFalse(StandIn.texts(weekends).contains("Отпуск"));
        assertFalse(call(MASTER, "GET", "masters/aigul-mamatova/weekends/", null).contains("Отпуск"));

        RecyclerView exceptions = tab(screen, 2, ExceptionsFragment.class, 2);
        blank = row(exceptions, 1);
        pickDate(blank.findViewById(R.id.text_date), LocalDate.now().plusDays(3));
        pickTime(blank.findViewById(R.id.timeStart), 11, 0);
        pickTime(blank.findViewById(R.id.timeEnd), 12, 0);
        ((TextView) blank.findViewById(R.id.desc)).setText("Врач");
        blank.findViewById(R.id.btnAdd).performClick();
        StandIn.waitFor(() -> exceptions.getAdapter().getItemCount() == 3);
        assertTrue(StandIn.texts(exceptions).contains("Врач"));
        // Matching the whole fragment checks that the picked times and the description are sent
        // together, in that order and form.
        assertTrue(call(MASTER, "GET", "master/exceptions/", null).contains("\"start_time\":\"11:00\",\"end_time\":\"12:00\",\"info\":\"Врач\""));

        row(exceptions, 1).findViewById(R.id.imgRemove).performClick();
        StandIn.waitFor(() -> exceptions.getAdapter().getItemCount() == 2);
        assertFalse(StandIn.texts(exceptions).contains("Врач"));
        assertFalse(call(MASTER, "GET", "master/exceptions/", null).contains("Врач"));
    }

    @Test
    public void deletingAWeekendTheServerNoLongerHasShowsTheServersMessage() {
        RecyclerView weekends = tab(open(MASTER), 1, WeekendFragment.class, 2);
        // Deleting weekend 1 on the server first leaves the screen's row 0 pointing at an entry
        // that no longer exists.
        call(MASTER, "DELETE", "master/weekend/delete", "{\"id\":\"1\"}");
        row(weekends, 0).findViewById(R.id.imgRemove).performClick();
        StandIn.waitFor(() -> "Не найдено".equals(ShadowToast.getTextOfLatestToast()));
        // The test expects the count to fall from 2 to 1 even though the server answered with an
        // error.
        assertEquals(1, weekends.getAdapter().getItemCount());
    }

    @Test
    public void aWeekendTabRemovedBeforeTheAnswerIsNotCalledBack() {
        ScheduleSettingsActivity screen = open(MASTER);
        RecyclerView weekends = tab(screen, 1, WeekendFragment.class, 2);
        call(MASTER, "DELETE", "master/weekend/delete", "{\"id\":\"1\"}");
        row(weekends, 0).findViewById(R.id.imgRemove).performClick();
        FragmentManager fm = screen.getSupportFragmentManager();
        // The fragment is removed synchronously by `commitNow`, before the main looper delivers
        // the reply to the delete started by the click.
        fm.beginTransaction().remove(child(fm, WeekendFragment.class)).commitNow();
        // a callback that throws is handed to RxJava's error handler, which on a phone ends the app
        Throwable[] crash = {null};
        RxJavaPlugins.setErrorHandler(e -> crash[0] = e);
        // Running the queued main-looper tasks delivers the reply; any exception thrown by its
        // callback would be stored in `crash[0]`.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(crash[0]);
    }

    /** Profile tab of the launcher, then its schedule settings entry. */
    private ScheduleSettingsActivity open(String username) {
        // Only a master's profile tab shows the schedule row, so the user must already be a
        // master.
        FragmentActivity main = standIn.profileTab(username).get();
        main.findViewById(R.id.setting_schedule_wrapper).performClick();
        return StandIn.next(main, ScheduleSettingsActivity.class);
    }

    private static void save(ScheduleSettingsActivity screen) {
        child(screen.getSupportFragmentManager(), ScheduleSettingsFragment.class).getView().findViewById(R.id.save).performClick();
        // Waiting for the toast means the save request has finished before a test reads the
        // server.
        StandIn.waitFor(() -> "Расписание сохранено.".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static RecyclerView tab(ScheduleSettingsActivity screen, int index, Class<? extends Fragment> type, int rows) {
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Selecting the tab shows its fragment; `StandIn.list` then finds that fragment's list
        // with the expected number of rows.
        return StandIn.list(screen, type, R.id.recyclerView, rows);
    }

    private static void pickTime(View field, int hour, int minute) {
        field.performClick();
        // The click on the field opens a `TimePickerDialog`; the test takes the most recently
        // shown dialog.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        // The positive button delivers the set time to the dialog's listener, which writes it into
        // the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> !dialog.isShowing());
    }

    private static void pickDate(View field, LocalDate day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // `DatePickerDialog` counts months from 0 and `LocalDate` from 1, so June is 6 in the date
        // and 5 in the picker.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> !dialog.isShowing());
    }

    /** The stand-in server's answer as text. */
    private String call(String username, String method, String path, String json) {
        // Gson writes compact JSON without spaces, which is why fragments such as "\"id\":1," can
        // be matched with `contains`.
        return standIn.call(username, method, path, json).toString();
    }
}

/*
 * Contract between the schedule settings screen and its presenter: after bindView, the view calls
 * these to load the schedule and days off for a slug, to load exceptions, and to save or remove
 * entries, with results coming back through IScheduleSettingsView.
 */
package kg.checkin.ui.schedule_settings.presenter;

import java.util.List;

import kg.checkin.data.model.Times;
import kg.checkin.data.model.Weekend;
import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.schedule_settings.IScheduleSettingsView;

public interface IScheduleSettingsPresenter extends Lifecycle<IScheduleSettingsView> {
    void getSchedule(String slug);
    void getWeekend(String slug);
    void getException();
    void setSchedule(int id, String date_time, List<Times> times, boolean isCreate);
    void deleteWeekend(Weekend weekend, int pos);
    void createWeekend(Weekend weekend, String slug);
    void createException(kg.checkin.data.model.Exception exception);
    void deleteException(kg.checkin.data.model.Exception exception);
}

/*
 * Contract for a schedule-settings screen: on top of the inherited progress-bar methods, it
 * receives a message, update confirmation, and loaded lists of masters, weekends and exceptions.
 */
package kg.checkin.ui.schedule_settings;

import java.util.ArrayList;

import kg.checkin.data.model.Exception;
import kg.checkin.data.model.ScheduleMaster;
import kg.checkin.data.model.Weekend;
import kg.checkin.ui.IProgressBar;

public interface IScheduleSettingsView extends IProgressBar {
    void showMessage(String error);

    void showSuccessUpdate();

    void showSuccess(ArrayList<ScheduleMaster> response);

    void showSuccessWeekend(ArrayList<Weekend> response);

    void showSuccessExceptions(ArrayList<Exception> response);
}

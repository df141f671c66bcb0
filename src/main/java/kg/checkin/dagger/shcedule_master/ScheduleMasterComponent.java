/*
 * Dagger subcomponent under ScheduleMasterScope, built from ScheduleMasterModule; its inject
 * methods fill the annotated fields of the schedule settings, exceptions and weekend fragments,
 * each returning the fragment passed in.
 */
package kg.checkin.dagger.shcedule_master;

import dagger.Subcomponent;

import kg.checkin.ui.schedule_settings.fragment.ExceptionsFragment;
import kg.checkin.ui.schedule_settings.fragment.ScheduleSettingsFragment;
import kg.checkin.ui.schedule_settings.fragment.WeekendFragment;

@ScheduleMasterScope
@Subcomponent(modules = {ScheduleMasterModule.class})
public interface ScheduleMasterComponent {

    ScheduleSettingsFragment inject (ScheduleSettingsFragment fragment);

    ExceptionsFragment inject (ExceptionsFragment fragment);

    WeekendFragment inject (WeekendFragment fragment);
}

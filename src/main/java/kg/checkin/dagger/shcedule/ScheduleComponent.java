/*
 * Dagger subcomponent under ScheduleScope, built from ScheduleModule, injecting the schedule
 * activity.
 */
package kg.checkin.dagger.shcedule;

import dagger.Subcomponent;

import kg.checkin.ui.schedule.view.ScheduleActivity;

@ScheduleScope
@Subcomponent(modules = {ScheduleModule.class})
public interface ScheduleComponent {

    ScheduleActivity inject (ScheduleActivity scheduleActivity);
}

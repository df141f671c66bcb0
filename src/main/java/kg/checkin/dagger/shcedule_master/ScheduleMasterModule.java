/*
 * Dagger module binding IScheduleSettingsPresenter to ScheduleSettingsPresenter, built from the
 * Context and CheckinService available in the graph.
 */
package kg.checkin.dagger.shcedule_master;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.schedule_settings.presenter.IScheduleSettingsPresenter;
import kg.checkin.ui.schedule_settings.presenter.ScheduleSettingsPresenter;

@Module
public class ScheduleMasterModule {
    /**
     * No scope annotation here, so each of the three fragments gets its own new presenter rather
     * than one shared within ScheduleMasterScope.
     */
    @Provides IScheduleSettingsPresenter providePresenter(Context context, CheckinService checkinService){
        return new ScheduleSettingsPresenter(context, checkinService);
    }
}

/*
 * Dagger module binding ISchedulePresenter to SchedulePresenter, built from the Context and
 * CheckinService available in the graph.
 */
package kg.checkin.dagger.shcedule;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.schedule.presenter.ISchedulePresenter;
import kg.checkin.ui.schedule.presenter.SchedulePresenter;

@Module
public class ScheduleModule {

    /**
     * No scope annotation here, so every injection constructs a new SchedulePresenter instead of
     * sharing one within ScheduleScope.
     */
    @Provides ISchedulePresenter providePresenter(Context context, CheckinService checkinService) {
        return new SchedulePresenter(context, checkinService);
    }
}

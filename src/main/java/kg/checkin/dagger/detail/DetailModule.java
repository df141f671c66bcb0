/*
 * Binds IDetailPresenter to a new DetailPresenter built from the Context and CheckinService
 * supplied by the enclosing graph.
 */
package kg.checkin.dagger.detail;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.detail_master.presenter.DetailPresenter;
import kg.checkin.ui.detail_master.presenter.IDetailPresenter;

@Module
public class DetailModule {

    /**
     * Without a scope annotation, every request, whether from the activity or the fragment,
     * creates a new presenter.
     */
    @Provides
    IDetailPresenter providePresenter(Context context, CheckinService checkinService) {
        return new DetailPresenter(context, checkinService);
    }
}

/*
 * Binds IHomePresenter to a new HomePresenter built from the Context and CheckinService of the
 * enclosing graph.
 */
package kg.checkin.dagger.home;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.home.presenter.HomePresenter;
import kg.checkin.ui.home.presenter.IHomePresenter;

@Module
public class HomeModule {

    /**
     * This method has no scope annotation, so each injection creates a new presenter instance.
     */
    @Provides
    IHomePresenter providePresenter(Context context, CheckinService checkinService) {
        return new HomePresenter(context, checkinService);
    }
}

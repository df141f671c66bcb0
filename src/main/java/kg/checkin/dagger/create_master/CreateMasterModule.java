/*
 * Binds ICreateMasterPresenter to CreateMasterPresenter using the inherited Context and
 * CheckinService; with no scope annotation, each injection site that asks for it gets its own
 * presenter.
 */
package kg.checkin.dagger.create_master;

import android.content.Context;

import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.create_master.presenter.CreateMasterPresenter;
import kg.checkin.ui.create_master.presenter.ICreateMasterPresenter;

@dagger.Module
public class CreateMasterModule {

    @Provides
    ICreateMasterPresenter providePresenter(Context context, CheckinService checkinService) {
        return new CreateMasterPresenter(context,checkinService);
    }
}

/*
 * Binds IChangePresenter to ChangePresenter, built from the inherited Context and CheckinService;
 * because the method is unscoped, each request gets a fresh presenter.
 */
package kg.checkin.dagger.change_password;

import android.content.Context;

import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.new_password.presenter.ChangePresenter;
import kg.checkin.ui.new_password.presenter.IChangePresenter;

@dagger.Module
public class ChangeModule {

    @Provides
    IChangePresenter providePresenter(Context context, CheckinService service) {
        return new ChangePresenter(context, service);
    }
}

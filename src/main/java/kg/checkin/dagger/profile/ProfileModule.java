/*
 * Binds IProfilePresenter for the profile screens by constructing a ProfilePresenter from the
 * graph's Context and CheckinService.
 */
package kg.checkin.dagger.profile;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.profile.presenter.IProfilePresenter;
import kg.checkin.ui.profile.presenter.ProfilePresenter;

@Module
public class ProfileModule {

  /**
   * The method is unscoped, so each injected screen receives its own presenter instance.
   */
  @Provides IProfilePresenter providePresenter(Context context, CheckinService service){
    return new ProfilePresenter(context, service);
  }

}

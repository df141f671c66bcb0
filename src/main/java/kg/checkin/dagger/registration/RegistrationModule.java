/*
 * Binds IRegistrationPresenter for the registration screen, producing a RegistrationPresenter from
 * the graph's Context and CheckinService.
 */
package kg.checkin.dagger.registration;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.registration.presenter.IRegistrationPresenter;
import kg.checkin.ui.registration.presenter.RegistrationPresenter;

@Module
public class RegistrationModule {

  /**
   * The binding has no scope annotation, so a new presenter is made for each injection.
   */
  @Provides IRegistrationPresenter providePresenter(Context context, CheckinService service){
    return new RegistrationPresenter(context, service);
  }

}

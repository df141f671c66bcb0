/*
 * Binds IMyCompanyPresenter for the company screens by building a MyCompanyPresenter from the
 * graph's Context and CheckinService.
 */
package kg.checkin.dagger.my_company;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.company.presenter.IMyCompanyPresenter;
import kg.checkin.ui.company.presenter.MyCompanyPresenter;

@Module
public class CompanyModule {

  /**
   * The method carries no scope annotation, so each injection gets a new presenter.
   */
  @Provides IMyCompanyPresenter providePresenter(Context context, CheckinService service){
    return new MyCompanyPresenter(context, service);
  }

}

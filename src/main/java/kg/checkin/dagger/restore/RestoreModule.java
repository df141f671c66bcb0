/*
 * Binds IRestorePresenter for the restore screen by building a RestorePresenter from the graph's
 * Context and CheckinService.
 */
package kg.checkin.dagger.restore;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.restore.presenter.IRestorePresenter;
import kg.checkin.ui.restore.presenter.RestorePresenter;

@Module
public class RestoreModule {

  /**
   * The binding is unscoped, so each injection creates a separate presenter.
   */
  @Provides
  IRestorePresenter providePresenter(Context context, CheckinService service){
    return new RestorePresenter(context, service);
  }

}

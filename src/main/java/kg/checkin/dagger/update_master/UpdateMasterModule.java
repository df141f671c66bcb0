/*
 * Dagger module binding IUpdateMasterPresenter to UpdateMasterPresenter, built from the Context
 * and CheckinService available in the graph.
 */
package kg.checkin.dagger.update_master;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.update_master.presenter.IUpdateMasterPresenter;
import kg.checkin.ui.update_master.presenter.UpdateMasterPresenter;

@Module
public class UpdateMasterModule {

    /**
     * No scope annotation here, so the activity and each fragment receive separate new presenters,
     * not one shared instance.
     */
    @Provides IUpdateMasterPresenter providePresenter (Context context, CheckinService service){
        return new UpdateMasterPresenter(context, service);
    }
}

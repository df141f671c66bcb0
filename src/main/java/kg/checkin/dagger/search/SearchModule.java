/*
 * Dagger module binding ISearchPresenter to SearchPresenter, built from the Context and
 * CheckinService available in the graph.
 */
package kg.checkin.dagger.search;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.search.presenter.ISearchPresenter;
import kg.checkin.ui.search.presenter.SearchPresenter;

@Module
public class SearchModule {

    /**
     * No scope annotation here, so every injection constructs a new SearchPresenter instead of
     * sharing one within SearchScope.
     */
    @Provides ISearchPresenter providePresenter (Context context, CheckinService checkinService){
        return new SearchPresenter(context, checkinService);
    }
}

/*
 * Supplies ISearchPresenter instances to the Dagger graph by running SearchModule.providePresenter
 * with values taken from two providers. The constructor, or the static create, stores the module
 * and both providers. Each get call queries both providers, builds a presenter through the module
 * and refuses a null result. proxyProvidePresenter calls the module method directly with values
 * the caller already holds, bypassing the providers.
 */
package kg.checkin.dagger.search;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.search.presenter.ISearchPresenter;

public final class SearchModule_ProvidePresenterFactory
        implements Factory<ISearchPresenter> {
    /**
     * Module instance whose providePresenter does the actual construction.
     */
    private final SearchModule module;

    private final Provider<Context> contextProvider;

    private final Provider<CheckinService> checkinServiceProvider;

    public SearchModule_ProvidePresenterFactory(SearchModule module,
                                                Provider<Context> contextProvider,
                                                Provider<CheckinService> checkinServiceProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
        this.checkinServiceProvider = checkinServiceProvider;
    }

    @Override
    public ISearchPresenter get() {
        // Both providers are queried on every call and the module builds a new SearchPresenter
        // each time, so nothing is cached here; a null return throws NullPointerException carrying
        // the message below.
        return Preconditions.checkNotNull(
                module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ISearchPresenter> create(
            SearchModule module,
            Provider<Context> contextProvider,
            Provider<CheckinService> checkinServiceProvider) {

        // Same effect as the public constructor; the arguments are stored unchanged.
        return new SearchModule_ProvidePresenterFactory(
                module, contextProvider, checkinServiceProvider);
    }

    /** Proxies {@link SearchModule#providePresenter(Context, CheckinService)}. */
    public static ISearchPresenter proxyProvidePresenter(
            SearchModule instance, Context context, CheckinService checkinService) {
        return instance.providePresenter(context, checkinService);
    }
}

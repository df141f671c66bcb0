/*
 * Supplies IUpdateMasterPresenter instances to the Dagger graph by running
 * UpdateMasterModule.providePresenter with values taken from two providers. The constructor, or
 * the static create, stores the module and both providers. Each get call queries both providers,
 * builds a presenter through the module and refuses a null result. proxyProvidePresenter calls the
 * module method directly with values the caller already holds, bypassing the providers.
 */
package kg.checkin.dagger.update_master;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.update_master.presenter.IUpdateMasterPresenter;

public final class UpdateMasterModule_ProvidePresenterFactory
        implements Factory<IUpdateMasterPresenter> {
    /**
     * Module instance whose providePresenter does the actual construction.
     */
    private final UpdateMasterModule module;

    private final Provider<Context> contextProvider;

    private final Provider<CheckinService> checkinServiceProvider;

    public UpdateMasterModule_ProvidePresenterFactory(
            UpdateMasterModule module,
            Provider<Context> contextProvider,
            Provider<CheckinService> checkinServiceProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
        this.checkinServiceProvider = checkinServiceProvider;
    }

    @Override
    public IUpdateMasterPresenter get() {
        // Both providers are queried on every call and a new UpdateMasterPresenter is built each
        // time, so nothing is cached here; a null return throws NullPointerException carrying the
        // message below.
        return Preconditions.checkNotNull(
                module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IUpdateMasterPresenter> create(
            UpdateMasterModule module,
            Provider<Context> contextProvider,
            Provider<CheckinService> checkinServiceProvider) {

        // Same effect as the public constructor; the arguments are stored unchanged.
        return new UpdateMasterModule_ProvidePresenterFactory(
                module, contextProvider, checkinServiceProvider);
    }

    /** Proxies {@link UpdateMasterModule#providePresenter(Context, CheckinService)}. */
    public static IUpdateMasterPresenter proxyProvidePresenter(
            UpdateMasterModule instance, Context context, CheckinService checkinService) {
        return instance.providePresenter(context, checkinService);
    }
}

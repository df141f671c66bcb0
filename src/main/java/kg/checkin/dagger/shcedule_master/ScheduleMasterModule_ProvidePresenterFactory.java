/*
 * Supplies IScheduleSettingsPresenter instances to the Dagger graph by running
 * ScheduleMasterModule.providePresenter with values taken from two providers. The constructor, or
 * the static create, stores the module and both providers. Each get call queries both providers,
 * builds a presenter through the module and refuses a null result. proxyProvidePresenter calls the
 * module method directly with values the caller already holds, bypassing the providers.
 */
package kg.checkin.dagger.shcedule_master;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.schedule_settings.presenter.IScheduleSettingsPresenter;

public final class ScheduleMasterModule_ProvidePresenterFactory
        implements Factory<IScheduleSettingsPresenter> {
    /**
     * Module instance whose providePresenter does the actual construction.
     */
    private final ScheduleMasterModule module;

    private final Provider<Context> contextProvider;

    private final Provider<CheckinService> checkinServiceProvider;

    public ScheduleMasterModule_ProvidePresenterFactory(
            ScheduleMasterModule module,
            Provider<Context> contextProvider,
            Provider<CheckinService> checkinServiceProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
        this.checkinServiceProvider = checkinServiceProvider;
    }

    @Override
    public IScheduleSettingsPresenter get() {
        // Both providers are queried on every call and a new ScheduleSettingsPresenter is built
        // each time, so nothing is cached here; a null return throws NullPointerException carrying
        // the message below.
        return Preconditions.checkNotNull(
                module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IScheduleSettingsPresenter> create(
            ScheduleMasterModule module,
            Provider<Context> contextProvider,
            Provider<CheckinService> checkinServiceProvider) {

        // Same effect as the public constructor; the arguments are stored unchanged.
        return new ScheduleMasterModule_ProvidePresenterFactory(
                module, contextProvider, checkinServiceProvider);
    }

    /**
     * Proxies {@link ScheduleMasterModule#providePresenter(Context, CheckinService)}.
     */
    public static IScheduleSettingsPresenter proxyProvidePresenter(
            ScheduleMasterModule instance, Context context, CheckinService checkinService) {
        return instance.providePresenter(context, checkinService);
    }
}

/*
 * Supplies ISchedulePresenter instances to the Dagger graph by running
 * ScheduleModule.providePresenter with values taken from two providers. The constructor, or the
 * static create, stores the module and both providers. Each get call queries both providers,
 * builds a presenter through the module and refuses a null result. proxyProvidePresenter calls the
 * module method directly with values the caller already holds.
 */
package kg.checkin.dagger.shcedule;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.schedule.presenter.ISchedulePresenter;

public final class ScheduleModule_ProvidePresenterFactory
        implements Factory<ISchedulePresenter> {
    /**
     * Module instance whose providePresenter does the actual construction.
     */
    private final ScheduleModule module;

    private final Provider<Context> contextProvider;

    private final Provider<CheckinService> checkinServiceProvider;

    public ScheduleModule_ProvidePresenterFactory(
            ScheduleModule module,
            Provider<Context> contextProvider,
            Provider<CheckinService> checkinServiceProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
        this.checkinServiceProvider = checkinServiceProvider;
    }

    @Override
    public ISchedulePresenter get() {
        // Both providers are queried on every call and a new SchedulePresenter is built each time,
        // so nothing is cached; a null return throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ISchedulePresenter> create(
            ScheduleModule module,
            Provider<Context> contextProvider,
            Provider<CheckinService> checkinServiceProvider) {

        // Same effect as the public constructor; the arguments are stored unchanged.
        return new ScheduleModule_ProvidePresenterFactory(
                module, contextProvider, checkinServiceProvider);
    }

    /** Proxies {@link ScheduleModule#providePresenter(Context, CheckinService)}. */
    public static ISchedulePresenter proxyProvidePresenter(
            ScheduleModule instance, Context context, CheckinService checkinService) {
        return instance.providePresenter(context, checkinService);
    }
}

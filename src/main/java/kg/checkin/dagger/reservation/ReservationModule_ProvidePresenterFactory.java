/*
 * Creates IMyReservationPresenter instances by resolving a Context and a CheckinService from their
 * providers and handing them to ReservationModule.providePresenter. The module and providers are
 * stored once, through create or the constructor. Each get call fetches the dependencies again and
 * returns a new presenter. proxyProvidePresenter invokes the module method directly with prepared
 * arguments, and it does no null check.
 */
package kg.checkin.dagger.reservation;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.reservation.presenter.IMyReservationPresenter;

public final class ReservationModule_ProvidePresenterFactory
    implements Factory<IMyReservationPresenter> {
  private final ReservationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CheckinService> checkinServiceProvider;

  public ReservationModule_ProvidePresenterFactory(
      ReservationModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkinServiceProvider = checkinServiceProvider;
  }

  @Override
  public IMyReservationPresenter get() {
    // Context is obtained before CheckinService. A null presenter from the module makes
    // checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMyReservationPresenter> create(
      ReservationModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    return new ReservationModule_ProvidePresenterFactory(
        module, contextProvider, checkinServiceProvider);
  }

  /** Proxies {@link ReservationModule#providePresenter(Context, CheckinService)}. */
  public static IMyReservationPresenter proxyProvidePresenter(
      ReservationModule instance, Context context, CheckinService checkinService) {
    return instance.providePresenter(context, checkinService);
  }
}

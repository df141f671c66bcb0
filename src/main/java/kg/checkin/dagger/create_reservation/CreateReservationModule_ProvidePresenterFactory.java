/*
 * Exposes CreateReservationModule.providePresenter as a Dagger Factory. The factory holds the
 * module and providers for the method's two arguments. Each get() pulls the arguments, calls the
 * module method and rejects a null result. create() is the static entry a component uses to build
 * the factory. proxyProvidePresenter calls the module method directly with ready arguments and
 * skips the null check.
 */
package kg.checkin.dagger.create_reservation;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.create_reservation.presenter.ICreateReservationPresenter;

public final class CreateReservationModule_ProvidePresenterFactory implements Factory<ICreateReservationPresenter> {
  private final CreateReservationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CheckinService> checkinServiceProvider;

  public CreateReservationModule_ProvidePresenterFactory(
      CreateReservationModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkinServiceProvider = checkinServiceProvider;
  }

  @Override
  public ICreateReservationPresenter get() {
    // The context is fetched before the service, matching the parameter order. If the module
    // returns null, Preconditions.checkNotNull throws a NullPointerException with the message
    // below, so the null never reaches the injected field.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICreateReservationPresenter> create(
      CreateReservationModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    return new CreateReservationModule_ProvidePresenterFactory(
        module, contextProvider, checkinServiceProvider);
  }

  public static ICreateReservationPresenter proxyProvidePresenter(
      CreateReservationModule instance, Context context, CheckinService checkinService) {
    return instance.providePresenter(context, checkinService);
  }
}

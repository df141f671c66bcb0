/*
 * Supplies ICategoryPresenter to the category subcomponent by delegating to
 * CategoryModule.providePresenter. Each get call reads a Context and a CheckinService from their
 * providers at that moment, passes them to the module and rejects a null result. Nothing is
 * cached, so repeated calls yield distinct presenters. The static create method builds the
 * factory, while proxyProvidePresenter calls the module directly for callers that already hold
 * both arguments.
 */
package kg.checkin.dagger.category;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.category.presenter.ICategoryPresenter;

public final class CategoryModule_ProvidePresenterFactory implements Factory<ICategoryPresenter> {
  private final CategoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CheckinService> checkinServiceProvider;

  public CategoryModule_ProvidePresenterFactory(
      CategoryModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkinServiceProvider = checkinServiceProvider;
  }

  @Override
  public ICategoryPresenter get() {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // injected field.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICategoryPresenter> create(
      CategoryModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    return new CategoryModule_ProvidePresenterFactory(module, contextProvider, checkinServiceProvider);
  }

  /** Proxies {@link CategoryModule#providePresenter(Context, CheckinService)}. */
  public static ICategoryPresenter proxyProvidePresenter(
      CategoryModule instance, Context context, CheckinService checkinService) {
    // Unlike get, this path applies no null check and returns whatever the module builds.
    return instance.providePresenter(context, checkinService);
  }
}

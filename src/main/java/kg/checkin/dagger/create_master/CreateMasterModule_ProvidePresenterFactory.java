/*
 * Supplies ICreateMasterPresenter to the create-master subcomponent. On every get it reads a
 * Context and a CheckinService from the providers given at construction and hands them to
 * CreateMasterModule.providePresenter. A null result becomes a NullPointerException. The factory
 * stores no presenter, so two injections that share this factory still receive separate objects.
 * create wraps the constructor for callers that hold the three dependencies, and
 * proxyProvidePresenter invokes the module method directly with arguments the caller already has.
 */
package kg.checkin.dagger.create_master;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.create_master.presenter.ICreateMasterPresenter;

public final class CreateMasterModule_ProvidePresenterFactory
    implements Factory<ICreateMasterPresenter> {
  private final CreateMasterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CheckinService> checkinServiceProvider;

  public CreateMasterModule_ProvidePresenterFactory(
      CreateMasterModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkinServiceProvider = checkinServiceProvider;
  }

  @Override
  public ICreateMasterPresenter get() {
    // The check stops a null presenter here instead of leaving it to surface later as a null
    // field.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICreateMasterPresenter> create(
      CreateMasterModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    return new CreateMasterModule_ProvidePresenterFactory(
        module, contextProvider, checkinServiceProvider);
  }

  /** Proxies {@link CreateMasterModule#providePresenter(Context, CheckinService)}. */
  public static ICreateMasterPresenter proxyProvidePresenter(
      CreateMasterModule instance, Context context, CheckinService checkinService) {
    return instance.providePresenter(context, checkinService);
  }
}

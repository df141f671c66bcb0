/*
 * Assigns RestoreActivity's presenter field from a Provider of IRestorePresenter for Dagger
 * members injection. create builds the injector around a provider, and injectMembers null-checks
 * the activity and then calls presenterProvider.get(). The static injectPresenter writes the field
 * the same way without the check.
 */
package kg.checkin.ui.restore.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.restore.presenter.IRestorePresenter;

public final class RestoreActivity_MembersInjector implements MembersInjector<RestoreActivity> {
  private final Provider<IRestorePresenter> presenterProvider;

  public RestoreActivity_MembersInjector(Provider<IRestorePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RestoreActivity> create(
      Provider<IRestorePresenter> presenterProvider) {
    return new RestoreActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RestoreActivity instance) {
    // A null activity fails here with a clear message rather than during the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      RestoreActivity instance, Provider<IRestorePresenter> presenterProvider) {
    // There is no null check, so a null instance fails with a plain NullPointerException.
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Dagger members injector for VerificationActivity. It keeps the provider of the presenter, and
 * both injectMembers and the static injectPresenter write a fresh get() from that provider into
 * the activity's package-visible presenter field.
 */
package kg.checkin.ui.verification.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.verification.presenter.IVerificationPresenter;

public final class VerificationActivity_MembersInjector implements MembersInjector<VerificationActivity> {
  private final Provider<IVerificationPresenter> presenterProvider;

  public VerificationActivity_MembersInjector(Provider<IVerificationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerificationActivity> create(
      Provider<IVerificationPresenter> presenterProvider) {
    return new VerificationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerificationActivity instance) {
    // A null activity fails at once with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      VerificationActivity instance, Provider<IVerificationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

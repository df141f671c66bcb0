/*
 * Sets SubcategoryActivity's presenter field from a Provider, so the activity receives whichever
 * ICategoryPresenter the component supplies.
 */
package kg.checkin.ui.category;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.category.presenter.ICategoryPresenter;

public final class SubcategoryActivity_MembersInjector implements MembersInjector<SubcategoryActivity> {
  private final Provider<ICategoryPresenter> presenterProvider;

  public SubcategoryActivity_MembersInjector(Provider<ICategoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubcategoryActivity> create(
      Provider<ICategoryPresenter> presenterProvider) {
    return new SubcategoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubcategoryActivity instance) {
    // A null activity fails at once with a NullPointerException rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant with no null check; each call asks the provider again.
   */
  public static void injectPresenter(
      SubcategoryActivity instance, Provider<ICategoryPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Supplies the presenter field of DetailCompanyActivity from a provider. Both injectMembers and
 * injectPresenter take a fresh value from the provider on each call and write the field directly.
 * This works because the field is package-visible and this class shares its package.
 */
package kg.checkin.ui.detail_company.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.detail_company.presenter.ICompanyDetailPresenter;

public final class DetailCompanyActivity_MembersInjector implements MembersInjector<DetailCompanyActivity> {

    private final Provider<ICompanyDetailPresenter> presenterProvider;


    public DetailCompanyActivity_MembersInjector(Provider<ICompanyDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DetailCompanyActivity> create(Provider<ICompanyDetailPresenter> presenterProvider) {
        return new DetailCompanyActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DetailCompanyActivity instance) {
        // A null activity fails at once with a descriptive NullPointerException instead of failing
        // on the assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(DetailCompanyActivity instance, Provider<ICompanyDetailPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

}

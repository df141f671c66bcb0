/*
 * Binds ICompanyDetailPresenter to a CompanyDetailPresenter constructed from the enclosing graph's
 * Context and CheckinService.
 */
package kg.checkin.dagger.detial_company;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.detail_company.presenter.CompanyDetailPresenter;
import kg.checkin.ui.detail_company.presenter.ICompanyDetailPresenter;

@Module
public class CompanyDetailModule {

    /**
     * This method has no scope annotation, so the activity and the fragment each get a separate
     * new presenter.
     */
    @Provides
    ICompanyDetailPresenter providePresenter(Context context, CheckinService checkinService) {
        return new CompanyDetailPresenter(context, checkinService);
    }
}

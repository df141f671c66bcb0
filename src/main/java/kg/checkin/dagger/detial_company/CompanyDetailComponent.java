/*
 * Subcomponent for the company detail screen; it injects DetailCompanyActivity and
 * CompanySpecialistFragment with bindings from CompanyDetailModule.
 */
package kg.checkin.dagger.detial_company;

import dagger.Subcomponent;

import kg.checkin.ui.detail_company.fragment.CompanySpecialistFragment;
import kg.checkin.ui.detail_company.view.DetailCompanyActivity;

@Subcomponent(modules = CompanyDetailModule.class)
@CompanyDetailScope
public interface CompanyDetailComponent {
    DetailCompanyActivity inject(DetailCompanyActivity detailCompanyActivity);
    /**
     * The fragment is injected through this same subcomponent, but it still receives its own
     * presenter because the binding is unscoped.
     */
    CompanySpecialistFragment inject(CompanySpecialistFragment companySpecialistFragment);
}

package kg.checkin.ui.company.presenter;

import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.company.view.IMyCompanyView;

/**
 * Presenter for the company screens; every result or error is reported through the bound
 * IMyCompanyView.
 */
public interface IMyCompanyPresenter extends Lifecycle<IMyCompanyView> {

    void getCompanies();

    void getCompaniesMaster(int companyId, int page, int type, String status);

    void getCompanyReservation(String slug, String nextfilter, String status);

    void getMasterDetail(String slug);

    void updateMasterReservation(String slug, String queryParams);
}

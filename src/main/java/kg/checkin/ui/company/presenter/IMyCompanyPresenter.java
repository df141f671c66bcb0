/*
 * Declares the presenter calls for the company screen: loading companies, a company's masters page
 * by page, a company's reservations and a master's detail, and setting a reservation's status.
 */
package kg.checkin.ui.company.presenter;

import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.company.view.IMyCompanyView;

public interface IMyCompanyPresenter extends Lifecycle<IMyCompanyView> {

    void getCompanies();

    void getCompaniesMaster(int companyId, int page, int pageSize, String query);

    void getCompanyReservation(String slug, String from, String to);

    void getMasterDetail(String slug);

    void updateMasterReservation(String reservationId, String status);
}

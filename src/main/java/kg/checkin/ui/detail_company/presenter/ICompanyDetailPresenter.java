/*
 * Contract for the company detail presenter: view binding through Lifecycle, plus the company
 * detail request and the paged masters request.
 */
package kg.checkin.ui.detail_company.presenter;

import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.detail_company.view.ICompanyDetailView;

public interface ICompanyDetailPresenter extends Lifecycle<ICompanyDetailView>{

    void getCompanyDetail(String slug);

    void getCompaniesMaster(int id, int page, int page_size, String query);

}

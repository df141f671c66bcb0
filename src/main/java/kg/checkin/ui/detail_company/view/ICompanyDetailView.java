/*
 * Callbacks the company detail presenter uses to report results. Showing and hiding progress come
 * through IProgressBar.
 */
package kg.checkin.ui.detail_company.view;

import java.util.ArrayList;

import kg.checkin.data.model.CompanyDetail;
import kg.checkin.data.model.Master;
import kg.checkin.ui.IProgressBar;

public interface ICompanyDetailView extends IProgressBar {
    void showSuccess(CompanyDetail company);

    void showSuccessMasters(ArrayList<Master> masters);

    void showMessage(String message);
}

/*
 * Lists the callbacks MyCompanyPresenter makes on the main thread: one for each successful
 * request, showMessage for any failure, and progress show and hide inherited from IProgressBar.
 */
package kg.checkin.ui.company.view;

import java.util.ArrayList;

import kg.checkin.data.model.Company;
import kg.checkin.data.model.Master;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.ReservationCompany;
import kg.checkin.ui.IProgressBar;

public interface IMyCompanyView extends IProgressBar {
    void showMessage(String message);

    void showSuccessDetail(MasterDetail body);

    void showSuccessCompany(ArrayList<Company> companies);

    void showSuccessMasters(ArrayList<Master> masters);

    void showSuccessUpdate();

    void showReservations(ArrayList<ReservationCompany> results);
}

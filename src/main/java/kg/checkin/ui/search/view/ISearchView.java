package kg.checkin.ui.search.view;

import java.util.ArrayList;

import kg.checkin.data.model.Company;
import kg.checkin.data.model.Master;
import kg.checkin.ui.IProgressBar;

/**
 * Callbacks SearchPresenter invokes on the main thread, one page of results at a time.
 */
public interface ISearchView extends IProgressBar {

    void showMessage(String s);

    void updateSearchMasterItems(ArrayList<Master> masterArrayList);

    void updateSearchCompaniesItems(ArrayList<Company> companyArrayList);
}

/*
 * Search screen presenter: view binding from Lifecycle, plus paged master and company searches by
 * slug or query.
 */
package kg.checkin.ui.search.presenter;

import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.search.view.ISearchView;

public interface ISearchPresenter extends Lifecycle<ISearchView> {
    void searchMasters(int page, int page_size, String slug, String query);
    void searchCompanies(int page, int page_size, String slug, String query);
}

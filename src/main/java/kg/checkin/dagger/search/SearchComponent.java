/*
 * Dagger subcomponent under SearchScope, built from SearchModule; each inject method fills the
 * annotated fields of the search activity or one of its fragments and returns that same object.
 */
package kg.checkin.dagger.search;

import dagger.Subcomponent;

import kg.checkin.ui.search.fragment.CompanySearchFragment;
import kg.checkin.ui.search.fragment.MasterSearchFragment;
import kg.checkin.ui.search.view.SearchActivity;

@SearchScope
@Subcomponent(modules = {SearchModule.class})
public interface SearchComponent {

    SearchActivity inject (SearchActivity searchActivity);

    CompanySearchFragment inject (CompanySearchFragment companySearchFragment);

    MasterSearchFragment inject (MasterSearchFragment masterSearchFragment);
}

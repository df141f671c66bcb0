/*
 * Child graph, opened through AppComponent.plus(CategoryModule), that fills injected fields of
 * three category screens and the search medicine fragment; each inject call returns the object it
 * was given.
 */
package kg.checkin.dagger.category;

import dagger.Subcomponent;

import kg.checkin.ui.category.CategoryActivity;
import kg.checkin.ui.category.CategoryFragment;
import kg.checkin.ui.category.SubcategoryActivity;
import kg.checkin.ui.search.view.SearchMedicineFragment;

@CategoryScope
@Subcomponent(modules = CategoryModule.class)
public interface CategoryComponent {

    CategoryActivity inject(CategoryActivity activity);

    CategoryFragment inject(CategoryFragment fragment);

    SubcategoryActivity inject(SubcategoryActivity activity);

    SearchMedicineFragment inject(SearchMedicineFragment fragment);
}

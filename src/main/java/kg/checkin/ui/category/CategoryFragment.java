package kg.checkin.ui.category;

import android.support.v4.app.Fragment;

import javax.inject.Inject;

import kg.checkin.ui.category.presenter.ICategoryPresenter;

/**
 * Named by CategoryComponent, which injects its presenter; nothing opens it, as the categories
 * are shown by SearchMedicineFragment and CategoryActivity.
 */
public class CategoryFragment extends Fragment {

    @Inject ICategoryPresenter presenter;
}

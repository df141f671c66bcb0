package kg.checkin.ui.category;

import android.support.v4.app.Fragment;

import javax.inject.Inject;

import kg.checkin.ui.category.presenter.ICategoryPresenter;

/**
 * Stand-in: only CategoryComponent names this fragment (nothing opens it); the categories are
 * shown by SearchMedicineFragment and CategoryActivity.
 */
public class CategoryFragment extends Fragment {

    @Inject ICategoryPresenter presenter;
}

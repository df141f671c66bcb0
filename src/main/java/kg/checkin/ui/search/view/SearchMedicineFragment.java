/*
 * Shows the top-level categories on the search tab and starts searches from them or from the text
 * field. onViewCreated injects the ICategoryPresenter through the CategoryModule subcomponent,
 * binds the fragment, sets up the list and asks the presenter to update. The categories come back
 * through updateCategory. The keyboard search action opens SearchActivity with an empty slug and
 * the typed query, and a category tap opens SubcategoryActivity in search mode. The view is
 * unbound in onDestroyView, matching the bind in onViewCreated.
 */
package kg.checkin.ui.search.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.category.CategoryModule;
import kg.checkin.data.model.Category;
import kg.checkin.data.model.Subcategory;
import kg.checkin.ui.category.ICategoryView;
import kg.checkin.ui.category.SubcategoryActivity;
import kg.checkin.ui.category.adapter.SubcategoryAdapter;
import kg.checkin.ui.category.presenter.ICategoryPresenter;

/**
 * The search tab: a search field that opens the results for its text, and the main categories,
 * each opening its subcategories for searching.
 */
public class SearchMedicineFragment extends Fragment implements ICategoryView, SubcategoryAdapter.OnListener {

    /**
     * This field is set by SearchMedicineFragment_MembersInjector during the inject call in
     * onViewCreated.
     */
    @Inject ICategoryPresenter presenter;
    SubcategoryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_medicine, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CheckinApplication) getActivity().getApplicationContext()).getAppComponent().plus(new CategoryModule()).inject(this);
        presenter.bindView(this);
        // The fragment itself is the row listener, so onClick below receives the tapped category.
        adapter = new SubcategoryAdapter(this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        EditText search = view.findViewById(R.id.search);
        search.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false leaves every other editor action to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            // An empty slug is sent rather than a category, and the query extra carries the typed
            // text.
            intent.putExtra("slug", "");
            intent.putExtra("query", v.getText().toString());
            startActivity(intent);
            return true;
        });
        // The categories arrive later in updateCategory, not as a return value.
        presenter.update();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unbindView();
    }

    @Override
    public void onClick(Category category, int position) {
        Intent intent = new Intent(getActivity(), SubcategoryActivity.class);
        intent.putExtra("slug", category.getSlug());
        // isSearch is set to true so SubcategoryActivity knows it was opened from this search tab.
        intent.putExtra("isSearch", true);
        startActivity(intent);
    }

    @Override
    public void updateCategory(ArrayList<Category> data) {
        adapter.updateItems(data);
    }

    /**
     * Subcategories are not shown on this tab, so this callback does nothing.
     */
    @Override
    public void upfateSubcategory(Subcategory data) {
    }

    @Override
    public void showSuccess() {
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}

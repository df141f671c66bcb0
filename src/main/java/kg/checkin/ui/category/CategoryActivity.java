/*
 * Lists the main categories, lets the subcategory screen pick one, and relays that pick back to
 * whoever started this screen. The presenter is injected and bound in onCreate, then loads the
 * list and reports through updateCategory or showMessage, each of which hides the progress dialog
 * first. The presenter is unbound in onDestroy.
 */
package kg.checkin.ui.category;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import java.util.ArrayList;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.category.CategoryModule;
import kg.checkin.data.model.Category;
import kg.checkin.data.model.Subcategory;
import kg.checkin.ui.category.adapter.SubcategoryAdapter;
import kg.checkin.ui.category.presenter.ICategoryPresenter;

/**
 * Category picker of the master forms: a main category opens its subcategories, and the one picked
 * there comes back to the caller as "result_category".
 */
public class CategoryActivity extends AppCompatActivity implements ICategoryView, SubcategoryAdapter.OnListener {

    /**
     * Request code that marks the subcategory screen's result in onActivityResult.
     */
    private static final int SUBCATEGORY = 2345;

    @Inject ICategoryPresenter presenter;
    SubcategoryAdapter adapter;
    ProgressDialog progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search);
        ((CheckinApplication) getApplicationContext()).getAppComponent().plus(new CategoryModule()).inject(this);
        // presenter is set only by the inject call just above, so binding must come after it.
        presenter.bindView(this);
        adapter = new SubcategoryAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        showProgress();
        presenter.update();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindView call in onCreate.
        presenter.unbindView();
    }

    @Override
    public void onClick(Category category, int position) {
        // Without "isSearch" SubcategoryActivity returns the pick instead of searching.
        Intent intent = new Intent(this, SubcategoryActivity.class);
        // Only the slug goes along; the clicked position is not used.
        intent.putExtra("slug", category.getSlug());
        startActivityForResult(intent, SUBCATEGORY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is forwarded; on cancel this screen stays open for another choice.
        if (requestCode == SUBCATEGORY && resultCode == RESULT_OK) {
            // Passes the subcategory screen's Intent on unchanged, then closes, so the caller gets
            // the pick directly.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void updateCategory(ArrayList<Category> data) {
        hideProgress();
        adapter.updateItems(data);
    }

    @Override
    public void upfateSubcategory(Subcategory data) {
    }

    @Override
    public void showSuccess() {
    }

    @Override
    public void showMessage(String msg) {
        hideProgress();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Posting to the main looper delays creating the dialog until the current main-thread work
        // finishes, so progressBar stays null until then.
        new Handler(Looper.getMainLooper()).post(() -> {
            progressBar = new ProgressDialog(this);
            progressBar.setTitle(getString(R.string.loading));
            progressBar.show();
        });
    }

    @Override
    public void hideProgress() {
        // Does nothing if no dialog exists or it is already closed; clearing the field lets the
        // next showProgress start fresh.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        progressBar = null;
    }
}

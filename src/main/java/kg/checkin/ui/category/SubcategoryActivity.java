/*
 * Shows one category's subcategories in a list, with the category's name and icon, loaded through
 * the injected presenter using the "slug" intent extra. onCreate injects the presenter, binds this
 * view to it, binds the layout views, shows a progress dialog and then requests the data. The
 * presenter answers through upfateSubcategory or showMessage, and both dismiss the dialog. Tapping
 * an item either returns the chosen Category to the caller or opens SearchActivity, depending on
 * the "isSearch" extra.
 */
package kg.checkin.ui.category;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.category.CategoryModule;
import kg.checkin.data.model.Category;
import kg.checkin.data.model.Subcategory;
import kg.checkin.ui.category.adapter.SubcategoryAdapter;
import kg.checkin.ui.category.presenter.ICategoryPresenter;
import kg.checkin.ui.search.view.SearchActivity;

public class SubcategoryActivity extends AppCompatActivity implements ICategoryView, SubcategoryAdapter.OnListener {

    /**
     * Filled by initComponents, which must run before bindView and getSubcategory use it.
     */
    @Inject ICategoryPresenter presenter;
    Unbinder unbinder;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.name) TextView name;
    @BindView(R.id.icon) ImageView icon;
    String slug;
    ProgressDialog progressBar;
    /**
     * Read from the "isSearch" extra and false when absent; it decides whether an item click
     * returns a result or opens a search.
     */
    boolean isSearch;

    @BindView(R.id.category_main_wrapper) ConstraintLayout categoryMainWrapper;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.title) TextView title;
    SubcategoryAdapter adapter;
    String query;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategory);
        initComponents();
        presenter.bindView(this);
        // Binding happens before init, which touches toolbar, recyclerView, title and
        // categoryMainWrapper.
        unbinder = ButterKnife.bind(this);
        showProgress();
        init();
    }

    private void initComponents() {
        ((CheckinApplication)getApplicationContext()).getAppComponent().plus(new CategoryModule()).inject(this);
    }

    private void init() {
        initToolbar();
        initRv();
        // Null if the caller sent no "slug" extra; it is passed unchanged to the presenter.
        slug = getIntent().getStringExtra("slug");
        isSearch = getIntent().getBooleanExtra("isSearch", false);
        // In picking mode the header that leads to search is hidden and the title changes to a
        // fixed prompt.
        if (!isSearch) {
            categoryMainWrapper.setVisibility(View.GONE);
            title.setText("Выберите специальность");
        }
        presenter.getSubcategory(slug);
    }

    private void initRv() {
        adapter = new SubcategoryAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears pending requests, so no callback reaches the views after they are
        // unbound.
        presenter.unbindView();
        unbinder.unbind();
    }
    private void initToolbar(){
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener((view) -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.category_main_wrapper)
    public void onMainCategoryClick(View v) {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("slug", slug);
        intent.putExtra("query", query);
        startActivity(intent);
    }

    @OnClick(R.id.toolbar)
    public void onTitleClick(View v) {
        Intent intent = new Intent(this, SearchActivity.class);
        // Sends empty strings, unlike onMainCategoryClick, which passes the current slug and
        // query.
        intent.putExtra("slug", "");
        intent.putExtra("query", "");
        startActivity(intent);
    }

    @OnClick(R.id.back)
    public void onBack(View v) {
        finish();
    }

    @Override
    public void showMessage(String msg) {
        hideProgress();
        Log.e("ERROR", msg);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateCategory(ArrayList<Category> data) {
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void upfateSubcategory(Subcategory data) {
        hideProgress();
        // Ids 4 to 11 pick their own drawable and any other id keeps this default; for example, id
        // 7 shows category7 and id 3 shows krasota.
        int tmpId = R.drawable.krasota;
        switch (data.getId()) {
            case 4: tmpId = R.drawable.category4; break;
            case 5: tmpId = R.drawable.category5; break;
            case 6: tmpId = R.drawable.category6; break;
            case 7: tmpId = R.drawable.category7; break;
            case 8: tmpId = R.drawable.category8; break;
            case 9: tmpId = R.drawable.category9; break;
            case 10: tmpId = R.drawable.category10; break;
            case 11: tmpId = R.drawable.category11; break;

        }
        name.setText(data.getName());
        Glide.with(this).load(tmpId).into(icon);

        adapter.updateItems(data.getCategory());
    }

    @Override
    public void showProgress() {
        // Posting to the main looper creates and shows the dialog on the UI thread as a later
        // message, whichever thread calls this.
        new Handler(Looper.getMainLooper()).post(() -> {
            progressBar = new ProgressDialog(this);
            progressBar.setTitle(getString(R.string.loading));
            progressBar.show();
        });
    }

    @Override
    public void hideProgress() {
        // The null check makes the call do nothing when no dialog is open; clearing the field
        // makes the next showProgress build a new dialog.
        if (progressBar != null && progressBar.isShowing())
            progressBar.dismiss();
        progressBar = null;
    }

    @Override
    public void onClick(Category category, int position) {
        if (!isSearch) {
            // The picked Category goes back to the caller under "result_category" and this screen
            // closes.
            setResult(RESULT_OK, new Intent().putExtra("result_category", category));
            finish();
        } else {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("slug", category.getSlug());
            startActivity(intent);
        }
    }
}

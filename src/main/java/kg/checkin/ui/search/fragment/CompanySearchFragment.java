/*
 * Lists companies found by a text query or a category slug, adding each page of results as the
 * list scrolls, and opens a company's detail screen on tap. onViewCreated injects the presenter
 * and binds this fragment as its view. It then reads query, slug and page_size from the arguments,
 * and initRv requests page 1. search() swaps in a new query and slug and starts again from page 1.
 * The presenter answers through updateSearchCompaniesItems or showMessage, and both close the
 * loading dialog.
 */
package kg.checkin.ui.search.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.search.SearchModule;
import kg.checkin.data.model.Company;
import kg.checkin.data.model.Master;
import kg.checkin.ui.detail_company.view.DetailCompanyActivity;
import kg.checkin.ui.search.adapter.CompanySearchAdapter;
import kg.checkin.ui.search.presenter.ISearchPresenter;
import kg.checkin.ui.search.view.ISearchView;
import kg.checkin.utils.EndlessRecyclerOnScrollListener;

public class CompanySearchFragment extends Fragment implements ISearchView, CompanySearchAdapter.OnCompanyListener{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Unbinder unbinder;
    @Inject
    ISearchPresenter presenter;

    CompanySearchAdapter adapter;
    ArrayList<Company> companyArrayList;

    ProgressDialog progressBar;
    /**
     * Kept as one field so hideProgress can remove a show that showProgress posted but that has
     * not run yet.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private EndlessRecyclerOnScrollListener listener;
    String query = "";
    String slug = "";
    /**
     * Replaced in onViewCreated by the page_size argument, which falls back to 0 when absent.
     */
    int page_size=15;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound and the presenter injected before anything below uses recyclerView or
        // presenter.
        unbinder = ButterKnife.bind(this, view);
        initComponents();
        presenter.bindView(this);
        // Arguments are read before initRv because initRv sends the first request using these
        // fields.
        query = getArguments().getString("query");
        slug = getArguments().getString("slug");
        page_size = getArguments().getInt("page_size",0);
        initRv();
    }

    public void search(String slug, String query){
        this.slug = slug;
        // updateSearchCompaniesItems appends to this field and only notifies the adapter, so each
        // new list must also be handed to the adapter.
        companyArrayList = new ArrayList<>();
        adapter.updateItems(companyArrayList);
        listener.reset();
        this.query = query;
        load(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter drops its view and cancels its pending requests before the view bindings
        // are released.
        presenter.unbindView();
        unbinder.unbind();
    }

    private void initComponents() {
        ((CheckinApplication) getActivity().getApplicationContext())
                .getAppComponent()
                .plus(new SearchModule())
                .inject(this);
    }

    private void initRv() {
        adapter = new CompanySearchAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        // The scroll listener shares the RecyclerView's layout manager and turns its step straight
        // into a page request.
        listener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int step) {
                load(step);
            }
        };
        recyclerView.addOnScrollListener(listener);
        companyArrayList = new ArrayList<>();
        adapter.updateItems(companyArrayList);
        load(1);
    }

    private void load(int step) {
        // The step is sent as the page number, and slug and query are read at call time, so later
        // pages follow the latest search.
        presenter.searchCompanies(step, page_size, slug, query);
    }

    /**
     * Master results are not shown in this fragment, so this callback does nothing.
     */
    @Override
    public void updateSearchMasterItems(ArrayList<Master> masterArrayList) {

    }

    @Override
    public void showProgress() {
        // Posted to the main looper so the dialog is always created on the UI thread, whatever
        // thread calls this. A dialog shown or still pending from an earlier call goes first.
        hideProgress();
        handler.post(() -> {
            progressBar = new ProgressDialog(getActivity());
            progressBar.setTitle(getString(R.string.loading));
            progressBar.show();
        });
    }

    @Override
    public void hideProgress() {
        // A show still waiting in the queue is dropped too.
        handler.removeCallbacksAndMessages(null);
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        progressBar = null;
    }

    @Override
    public void showMessage(String s) {
        hideProgress();
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateSearchCompaniesItems(ArrayList<Company> companyArrayList) {
        hideProgress();
        // Results are appended, not replaced: page 1 with 15 items followed by page 2 with 15
        // items leaves 30 in the list.
        this.companyArrayList.addAll(companyArrayList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCompanyClick(Company mCompany, int position) {
        Intent in = new Intent(getActivity(), DetailCompanyActivity.class);
        in.putExtra("slug", mCompany.getSlug());
        startActivity(in);
    }
}

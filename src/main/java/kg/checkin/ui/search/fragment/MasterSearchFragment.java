/*
 * Lists masters found by a text query or a category slug, adding each page the presenter returns,
 * and opens a master's detail screen on tap. onViewCreated injects the presenter, binds this
 * fragment as its view and reads query, slug, page and page_size from the arguments. initRv then
 * sends the first request. Scrolling asks for later pages through load, and search() starts again
 * at page 1. Results arrive in updateSearchMasterItems and errors in showMessage, and both close
 * the loading dialog.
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
import android.text.TextUtils;
import android.util.Log;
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
import kg.checkin.ui.detail_master.view.DetailMasterActivity;
import kg.checkin.ui.search.adapter.MasterSearchAdapter;
import kg.checkin.ui.search.presenter.ISearchPresenter;
import kg.checkin.ui.search.view.ISearchView;
import kg.checkin.utils.EndlessRecyclerOnScrollListener;

/**
 * Master search results shown as an endlessly scrolling list. It tracks the page itself and
 * remembers the last query sent, so a repeated query sends no request.
 */
public class MasterSearchFragment extends Fragment implements ISearchView, MasterSearchAdapter.OnMasterListener{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Unbinder unbinder;
    @Inject
    ISearchPresenter presenter;

    MasterSearchAdapter adapter;
    ArrayList<Master> masterArrayList;
    String query;
    /**
     * Kept as a field so the RecyclerView and the scroll listener share one layout manager.
     */
    LinearLayoutManager linearLayoutManager;

    ProgressDialog progressBar;

    private EndlessRecyclerOnScrollListener listener;
    String slug = "";
    /**
     * The last query sent: the first load's, then each search() that asked the server.
     */
    String queryOld = "";
    /**
     * Current page: taken from the arguments (0 if absent), set to 1 by search() and to the scroll
     * step by load().
     */
    int page = 1;
    int page_size=10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initComponents();
        presenter.bindView(this);
        query = getArguments().getString("query");
        // Seeding queryOld here means a search() with the initial text and the same slug sends no
        // request.
        queryOld = query;
        slug = getArguments().getString("slug");
        page = getArguments().getInt("page", 0);
        page_size = getArguments().getInt("page_size",0);
        initRv();
        Log.e("QUERY", query);
    }

    /**
     * Always clears the list and resets to page 1. It requests data only when the query differs
     * from the last one sent or the slug changes.
     */
    public void search(String slug, String query){
        // TextUtils.equals treats two nulls as equal and a null against a non-null as different.
        boolean slugChanged = !TextUtils.equals(this.slug, slug);
        this.slug = slug;
        this.query = query;
        // Cleared in place rather than replaced, because the adapter was handed this same list in
        // initRv.
        masterArrayList.clear();
        adapter.notifyDataSetChanged();
        listener.reset();
        page = 1;
        Log.e("SEARCH", "-----");
        // Only hit the server when the query text or the slug actually changed
        if (slugChanged || !this.queryOld.equals(query)) {
            // Updated only when a request goes out. With queryOld "a", search(sameSlug, "a") sends
            // nothing, while search(sameSlug, "b") requests page 1 and stores "b".
            this.queryOld = query;
            presenter.searchMasters(page, page_size, slug, query);
        }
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
        adapter = new MasterSearchAdapter(this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        listener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int step) {
                load(step);
            }
        };
        recyclerView.addOnScrollListener(listener);
        masterArrayList = new ArrayList<>();
        adapter.updateItems(masterArrayList);
        // The first request uses the page from the arguments, not a fixed 1.
        presenter.searchMasters(page, page_size, slug, query);
    }

    private void load(int step) {
        Log.e("LOAD", "" + step);
        // step is the page number the scroll listener asks for (2, 3, ...), as in the company list.
        page = step;
        // slug and query are read from the fields, so later pages follow the latest search().
        presenter.searchMasters(page, page_size, slug, query);
    }

    @Override
    public void onMasterClick(Master mMaster, int position) {
        Intent in = new Intent(getActivity(), DetailMasterActivity.class);
        // The whole Master object goes into the extra, so it must be Parcelable or Serializable
        // for putExtra to accept it.
        in.putExtra("master", mMaster);
        startActivity(in);
    }

    @Override
    public void showMessage(String s) {
        hideProgress();
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateSearchMasterItems(ArrayList<Master> masterArrayList) {
        Log.e("SEARCH", "1");
        hideProgress();
        // Each page is appended to the list the adapter holds; only search() empties it.
        this.masterArrayList.addAll(masterArrayList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Company results are not shown here, so this callback does nothing.
     */
    @Override
    public void updateSearchCompaniesItems(ArrayList<Company> companyArrayList) {

    }

    @Override
    public void showProgress() {
        // Dialog creation is posted to the main looper so it runs on the UI thread, whichever
        // thread calls this.
        new Handler(Looper.getMainLooper()).post(() -> {
            progressBar = new ProgressDialog(getActivity());
            progressBar.setTitle(getString(R.string.loading));
            progressBar.show();
        });
    }

    @Override
    public void hideProgress() {
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        // Set to null so a later hideProgress does not act on a dismissed dialog.
        progressBar = null;
    }
}

/*
 * Lists a company's specialists page by page. onViewCreated injects the presenter, binds this
 * fragment as its view, reads the "company" argument, and initRv then sets up the adapter and an
 * endless-scroll listener and asks for page 1. The presenter answers through the view callbacks:
 * masters are appended to the list the adapter shows, and messages appear as toasts. Later pages
 * come through load, which the scroll listener calls and which shows a progress dialog that the
 * next answer hides. Tapping a master opens its detail screen.
 */
package kg.checkin.ui.detail_company.fragment;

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
import kg.checkin.dagger.detial_company.CompanyDetailModule;
import kg.checkin.data.model.CompanyDetail;
import kg.checkin.data.model.Master;
import kg.checkin.ui.detail_company.presenter.ICompanyDetailPresenter;
import kg.checkin.ui.detail_company.view.ICompanyDetailView;
import kg.checkin.ui.detail_master.view.DetailMasterActivity;
import kg.checkin.ui.home.adapter.MasterAdapter;
import kg.checkin.utils.EndlessRecyclerOnScrollListener;

public class CompanySpecialistFragment extends Fragment implements ICompanyDetailView,
        MasterAdapter.OnMasterListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    MasterAdapter adapter;
    /**
     * The same list instance is given to the adapter, so appending to it and notifying shows the
     * new rows.
     */
    ArrayList<Master> masterArrayList;
    ProgressDialog progressBar;
    CompanyDetail companyDetail;

    private EndlessRecyclerOnScrollListener listener;
    @Inject
    ICompanyDetailPresenter presenter;

    /**
     * Empty search text, sent with every request.
     */
    String query = "";
    int page = 1;
    int page_size = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_specialist_company, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initComponents();
        // Must follow injection, because presenter is null until then.
        presenter.bindView(this);
        companyDetail = (CompanyDetail) getArguments().getSerializable("company");
        // Must follow reading companyDetail, since the first request uses its id.
        initRv();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this view from the presenter before the bound views are cleared.
        presenter.unbindView();
        unbinder.unbind();
    }

    private void initComponents() {
        ((CheckinApplication) getActivity().getApplicationContext()).getAppComponent().plus(new CompanyDetailModule()).inject(this);
    }

    private void initRv() {
        adapter = new MasterAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        listener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The page number from the listener is sent as is; the page field is not used for
                // later pages.
                load(current_page);
            }
        };
        recyclerView.addOnScrollListener(listener);
        masterArrayList = new ArrayList<>();
        adapter.updateItems(masterArrayList);
        // The first page is requested without a progress dialog.
        presenter.getCompaniesMaster(companyDetail.getId(), page, page_size, query);
    }

    private void load(int page) {
        showProgress();
        presenter.getCompaniesMaster(companyDetail.getId(), page, page_size, query);
    }

    /**
     * This tab does not show company details, so this callback does nothing.
     */
    @Override
    public void showSuccess(CompanyDetail company) {

    }

    @Override
    public void onMasterClick(Master master, int position) {
        Intent intent = new Intent(getActivity(), DetailMasterActivity.class);
        // The master goes to the detail screen as an extra under the key "master".
        intent.putExtra("master", master);
        startActivity(intent);
    }

    @Override
    public void showMessage(String s) {
        // A message also ends loading, so an error closes the progress dialog too.
        hideProgress();
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessMasters(ArrayList<Master> masters) {
        hideProgress();
        // Appends rather than replaces, so pages build up in the order their answers arrive.
        masterArrayList.addAll(masters);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        // The dialog is built on the main looper, so this may be called from any thread; it
        // appears once the main thread reaches the posted task.
        new Handler(Looper.getMainLooper()).post(() -> {
            progressBar = new ProgressDialog(getActivity());
            progressBar.setTitle(getString(R.string.loading));
            progressBar.show();
        });
    }
    @Override
    public void hideProgress() {
        // Dismisses only a dialog that is showing, and clears the field either way.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        progressBar = null;
    }
}

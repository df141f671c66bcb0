/*
 * Shows one company's masters as a paged, searchable list. The company id comes from the "id"
 * argument. Pages of page_size masters for the current query are requested from the presenter,
 * first by load and then by the endless scroll listener as the list is scrolled. Each page the
 * presenter returns is appended to the masters list, followed by a notify on the adapter that was
 * handed that list. Tapping a master opens DetailMasterActivity. The write action first fetches
 * the master's detail and then opens ServiceActivity with it.
 */
package kg.checkin.ui.company;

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
import kg.checkin.dagger.my_company.CompanyModule;
import kg.checkin.data.model.Company;
import kg.checkin.data.model.Master;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.ReservationCompany;
import kg.checkin.ui.company.adapter.MyMasterAdapter;
import kg.checkin.ui.company.presenter.IMyCompanyPresenter;
import kg.checkin.ui.company.view.IMyCompanyView;
import kg.checkin.ui.detail_master.view.DetailMasterActivity;
import kg.checkin.ui.schedule.view.ServiceActivity;
import kg.checkin.utils.EndlessRecyclerOnScrollListener;

/**
 * The company's masters ("id" argument), paged; the search field restarts the list from page 1.
 */
public class CompanyMastersFragment extends Fragment implements IMyCompanyView, MyMasterAdapter.OnMasterListener {

    @Inject
    IMyCompanyPresenter presenter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    MyMasterAdapter adapter;
    EndlessRecyclerOnScrollListener listener;
    /**
     * The one list handed to the adapter. load clears it in place and showSuccessMasters appends
     * to it, and each change is followed by notifyDataSetChanged.
     */
    ArrayList<Master> masters = new ArrayList<>();
    int companyId;
    /**
     * The search text of the current listing. It is empty until a search is submitted and is sent
     * with both the first page request and the scrolled ones.
     */
    String query = "";
    /**
     * Masters per page, used alike for page 1 and for the pages the scroll listener asks for.
     */
    int page_size = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_masters, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CheckinApplication) getActivity().getApplicationContext()).getAppComponent().plus(new CompanyModule()).inject(this);
        presenter.bindView(this);
        // Read from the bundle CompanyActivity sets; a fragment created without arguments fails
        // here with a NullPointerException.
        companyId = getArguments().getInt("id");
        recyclerView = view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyMasterAdapter(this);
        recyclerView.setAdapter(adapter);
        // The adapter gets the masters list before any data arrives, so later appends only need a
        // notify.
        adapter.updateItems(masters);
        // Pages after the first come from scrolling: the listener supplies its own page number,
        // which load restarts through reset.
        listener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                presenter.getCompaniesMaster(companyId, current_page, page_size, query);
            }
        };
        recyclerView.addOnScrollListener(listener);
        EditText search = view.findViewById(R.id.search);
        search.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a new search; returning false for any other
            // action leaves it to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            // The query is stored before load runs, so the scroll listener's later page requests
            // send the same text.
            query = search.getText().toString();
            load();
            return true;
        });
        // The first load must run after the listener is created, because load calls
        // listener.reset.
        load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unbindView();
    }

    /**
     * Clears the list and asks for page 1 of the current query; the scroll listener, reset, asks
     * for the next pages.
     */
    private void load() {
        // The old rows are cleared and the adapter notified before the request is sent, so the
        // first page of the new query starts from an empty list.
        masters.clear();
        adapter.notifyDataSetChanged();
        listener.reset();
        presenter.getCompaniesMaster(companyId, 1, page_size, query);
    }

    @Override
    public void showSuccessMasters(ArrayList<Master> page) {
        // Pages are appended in the order their answers arrive; an empty page adds nothing.
        masters.addAll(page);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMasterClick(Master master, int position) {
        Intent intent = new Intent(getActivity(), DetailMasterActivity.class);
        intent.putExtra("master", master);
        startActivity(intent);
    }

    /**
     * Booking a client to this master needs its services: the detail is loaded first.
     */
    @Override
    public void onWriteClick(Master master, int position) {
        presenter.getMasterDetail(master.getSlug());
    }

    @Override
    public void showSuccessDetail(MasterDetail body) {
        // ServiceActivity receives the loaded MasterDetail rather than the list's Master, together
        // with isMaster set to true.
        Intent intent = new Intent(getActivity(), ServiceActivity.class);
        intent.putExtra("master", body);
        intent.putExtra("isMaster", true);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The company, update, reservations and progress callbacks serve the other company tabs and do
     * nothing here.
     */
    @Override
    public void showSuccessCompany(ArrayList<Company> companies) {
    }

    @Override
    public void showSuccessUpdate() {
    }

    @Override
    public void showReservations(ArrayList<ReservationCompany> results) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}

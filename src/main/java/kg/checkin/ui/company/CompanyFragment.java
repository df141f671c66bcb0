/*
 * Lists the user's companies. On view creation it injects a presenter through CompanyModule, binds
 * itself as that presenter's view, sets up a CompanyMasterAdapter and asks for the companies.
 * Results come back through showSuccessCompany, which passes the list to the adapter, or through
 * showMessage, which shows a toast. The fragment implements all of IMyCompanyView, which it shares
 * with the masters and reservations tabs, so the callbacks it has no use for are empty. The
 * presenter stays bound from onViewCreated to onDestroyView.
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
import kg.checkin.ui.company.presenter.IMyCompanyPresenter;
import kg.checkin.ui.company.view.IMyCompanyView;
import kg.checkin.ui.detail_master.adapter.CompanyMasterAdapter;

/**
 * Company tab of MainCompanyActivity: the user's companies; a tap opens CompanyActivity.
 */
public class CompanyFragment extends Fragment implements IMyCompanyView, CompanyMasterAdapter.OnCompanyListener {

    @Inject
    IMyCompanyPresenter presenter;
    CompanyMasterAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CheckinApplication) getActivity().getApplicationContext()).getAppComponent().plus(new CompanyModule()).inject(this);
        // The view is bound before getCompanies is called, so the presenter has somewhere to
        // deliver the answer.
        presenter.bindView(this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before getCompanies is called, because showSuccessCompany writes
        // into it.
        adapter = new CompanyMasterAdapter(this);
        recyclerView.setAdapter(adapter);
        presenter.getCompanies();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the fragment as the presenter's view once its views are gone; a later
        // onViewCreated injects and binds again.
        presenter.unbindView();
    }

    @Override
    public void onCompanyClick(Company company, int pos) {
        Intent intent = new Intent(getActivity(), CompanyActivity.class);
        // CompanyActivity reads this back with getSerializableExtra under the same "company" key
        // and relies on it being present.
        intent.putExtra("company", company);
        startActivity(intent);
    }

    @Override
    public void showSuccessCompany(ArrayList<Company> companies) {
        // Each company list from the presenter goes straight to the adapter in one call.
        adapter.updateItems(companies);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The detail, masters, update and reservations callbacks serve the other company tabs that
     * share IMyCompanyView, and do nothing here.
     */
    @Override
    public void showSuccessDetail(MasterDetail body) {
    }

    @Override
    public void showSuccessMasters(ArrayList<Master> masters) {
    }

    @Override
    public void showSuccessUpdate() {
    }

    @Override
    public void showReservations(ArrayList<ReservationCompany> results) {
    }

    /**
     * This tab shows no progress indicator, so both progress callbacks are empty.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}

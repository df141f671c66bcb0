/*
 * Shows a master's details taken from the fragment arguments: an HTML about text, horizontal
 * certificate and portfolio photo strips, and a floating button that opens the booking screen with
 * the same master. onViewCreated binds the views, reads the master, sets the about text, installs
 * a scroll listener that shows or hides the button, and then fills both lists; onDestroyView
 * unbinds them. The master read there is used later by the scroll listener and the button click,
 * so onViewCreated must run before either.
 */
package kg.checkin.ui.detail_master.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kg.checkin.R;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.ui.create_master.adapter.CreateCertificatePhotoAdapter;
import kg.checkin.ui.create_master.adapter.CreatePortfolioPhotoAdapter;
import kg.checkin.ui.schedule.view.ServiceActivity;

public class InformationFragment extends Fragment implements CreateCertificatePhotoAdapter.OnItemClickListener,
                                                             CreatePortfolioPhotoAdapter.OnItemClickListener{

    Unbinder unbinder;
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.txt_portfolio)
    TextView txt_portfolio;
    @BindView(R.id.text_floating)
    TextView text_floating;
    @BindView(R.id.txt_sertificate)
    TextView txt_sertificate;
    @BindView(R.id.nsv)
    NestedScrollView nestedScrollView;
    @BindView(R.id.floatButton)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.recycler_certificate)
    RecyclerView recyclerViewCertificate;
    @BindView(R.id.recycler_portfolio)
    RecyclerView recyclerViewPortfolio;

     /**
      * Each new view gets new adapters.
      */
     private CreateCertificatePhotoAdapter certificatePhotoAdapter;
    private CreatePortfolioPhotoAdapter portfolioPhotoAdapter;
    MasterDetail master;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_information, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // getArguments() must be non-null and hold a MasterDetail under "master", or this cast and
        // the calls after it fail; the object is kept for the scroll listener and the reservation
        // click.
        master = (MasterDetail) getArguments().getSerializable("master");
        if(master.getFull_info() != null) {
            // Html.fromHtml renders the markup, so tags show as formatting rather than raw text.
            about.setText(Html.fromHtml(master.getFull_info()));
        }

        // With more than 650 characters the button starts hidden; at exactly 650 it starts shown,
        // while the scroll listener below puts 650 in its long-text branch.
        if(master.getFull_info() != null && master.getFull_info().length() > 650){
            floatingActionButton.hide();
            text_floating.setVisibility(View.GONE);
        }
        // The cast picks NestedScrollView's own listener type for the lambda. Example: with 800
        // characters the button stays hidden until the user scrolls down (scrollY greater than
        // oldScrollY) and hides again on any upward scroll; with 300 characters it is the reverse.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // A null about text counts as length 0, so it gets the short-text behaviour.
            int infoLength = master.getFull_info() == null ? 0 : master.getFull_info().length();
            Log.e("masterDetail", infoLength + "");
                    // Short text: hide the button while scrolling down; long text: show it while scrolling down
                    if(infoLength < 650) {
                        if (scrollY > oldScrollY) {
                            floatingActionButton.hide();
                            text_floating.setVisibility(View.GONE);
                        } else {
                            floatingActionButton.show();
                            text_floating.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (scrollY > oldScrollY) {
                            floatingActionButton.show();
                            text_floating.setVisibility(View.VISIBLE);
                        } else {
                            floatingActionButton.hide();
                            text_floating.setVisibility(View.GONE);
                        }
                    }
                });

        initRvPCertificate();
        initRvPortfolio();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the ButterKnife-bound view fields; unbinder is set only in onViewCreated, so this
        // relies on that having run.
        unbinder.unbind();
    }

    @OnClick(R.id.floatButton)
    void onCreateReservationClick(){
        // Passes the whole master under "master", so ServiceActivity gets the same object the
        // fragment displays.
        Intent intent = new Intent(getActivity(), ServiceActivity.class);
        intent.putExtra("master", master);
        startActivity(intent);
    }


    private void initRvPCertificate() {
        certificatePhotoAdapter = new CreateCertificatePhotoAdapter();
        // Horizontal, non-reversed layout; setHasFixedSize tells the RecyclerView that adapter
        // changes do not alter its own size.
        recyclerViewCertificate.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewCertificate.setLayoutManager(mLayoutManager);
        recyclerViewCertificate.setAdapter(certificatePhotoAdapter);
        recyclerViewCertificate.setNestedScrollingEnabled(true);

        certificatePhotoAdapter.updateItems(master.getCertificates(), false);
        // An empty certificate list hides its heading; the list must not be null, since size() is
        // called on it.
        if(master.getCertificates().size() == 0){
            txt_sertificate.setVisibility(View.GONE);
        }
    }


    private void initRvPortfolio() {
        portfolioPhotoAdapter = new CreatePortfolioPhotoAdapter();
        recyclerViewPortfolio.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPortfolio.setLayoutManager(mLayoutManager);
        recyclerViewPortfolio.setAdapter(portfolioPhotoAdapter);
        recyclerViewPortfolio.setNestedScrollingEnabled(true);

        portfolioPhotoAdapter.updateItems(master.getPortfolios(), false);
        // As with certificates, no portfolio items hides the portfolio heading, and a null list
        // would throw here.
        if(master.getPortfolios().size() == 0){
            txt_portfolio.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int index) {

    }
}

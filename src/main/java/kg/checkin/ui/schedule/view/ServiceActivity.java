/*
 * Lists the services of the master passed in the Intent; picking one opens ScheduleActivity for
 * that master and service, carrying the isMaster flag along.
 */
package kg.checkin.ui.schedule.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kg.checkin.R;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.Service;
import kg.checkin.ui.schedule.adapter.ServiceAdapter;

public class ServiceActivity extends AppCompatActivity implements ServiceAdapter.OnListener{
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    ServiceAdapter adapter;
    MasterDetail master;
    /**
     * isMaster is only forwarded, defaulting to false when the Intent lacks it.
     */
    boolean isMaster = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        // Binding precedes initRv, which uses the bound RecyclerView.
        ButterKnife.bind(this);
        master = (MasterDetail)getIntent().getSerializableExtra("master");
        isMaster = getIntent().getBooleanExtra("isMaster", false);
        initRv();
    }

    private void initRv(){
        adapter = new ServiceAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        // The adapter is attached before these checks, so a missing master or service list leaves
        // an empty list rather than none.
        if(master == null) return;
        if(master.getService() == null) return;
        adapter.updateItems(master.getService());
    }

    @OnClick(R.id.back) void onBackClick(){
        finish();
    }
    @Override
    public void onClick(Service service, int position) {
        Intent intent = new Intent(this, ScheduleActivity.class);
        // The schedule screen takes its title from the name extra and its schedule requests from
        // the slug, both read off master here.
        intent.putExtra("name", master.getFull_name());
        intent.putExtra("slug", master.getSlug());
        intent.putExtra("service", service);
        intent.putExtra("master", master);
        intent.putExtra("isMaster", isMaster);
        startActivity(intent);
    }
}

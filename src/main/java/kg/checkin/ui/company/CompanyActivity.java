/*
 * Builds a two-tab company screen from the Company passed in the intent. It injects a presenter
 * through CompanyModule, titles the toolbar with the company name, and gives the masters and
 * reservations fragments the same argument bundle. The ViewPager adapter keeps the fragments in
 * the order they are added, and the TabLayout takes its tabs and titles from that adapter.
 */
package kg.checkin.ui.company;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.my_company.CompanyModule;
import kg.checkin.data.model.Company;
import kg.checkin.ui.company.presenter.IMyCompanyPresenter;
import kg.checkin.utils.ui.ViewPagerAdapter;

/**
 * One of the user's companies (the "company" extra): tabs with its masters and its reservations.
 */
public class CompanyActivity extends AppCompatActivity {

    @Inject
    IMyCompanyPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        ((CheckinApplication) getApplicationContext()).getAppComponent().plus(new CompanyModule()).inject(this);
        // The extra is required: with nothing under "company" the cast yields null and getName
        // below throws.
        Company company = (Company) getIntent().getSerializableExtra("company");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(company.getName());

        // The masters tab reads the company id, the reservations tab its slug.
        Bundle bundle = new Bundle();
        bundle.putInt("id", company.getId());
        bundle.putString("slug", company.getSlug());
        CompanyMastersFragment masters = new CompanyMastersFragment();
        CompanyReservationFragment reservations = new CompanyReservationFragment();
        masters.setArguments(bundle);
        reservations.setArguments(bundle);

        // Tabs follow addFrag order, masters first and reservations second; setupWithViewPager
        // must come after setAdapter to pick them up.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(masters, getString(R.string.specialists));
        adapter.addFrag(reservations, getString(R.string.title_calendar));
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}

/*
 * Hosts the master and company search tabs in a ViewPager and keeps both searching the same text.
 * onCreate reads the slug and query extras, gives both fragments one shared argument Bundle with
 * paging from page 1 at size 10, wires the tabs, and fills the search field. Every later edit of
 * the field calls search on both fragments with the current text and the original slug.
 */
package kg.checkin.ui.search.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kg.checkin.R;
import kg.checkin.ui.search.fragment.CompanySearchFragment;
import kg.checkin.ui.search.fragment.MasterSearchFragment;
import kg.checkin.utils.ui.ViewPagerAdapter;

/**
 * Masters and companies found by the "query" extra's text, or else in the category of the "slug"
 * extra, in two tabs. Editing the search field searches both tabs again.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * These fragments are created with the activity object, and the ViewPagerAdapter holds these
     * same instances.
     */
    MasterSearchFragment masterFragment = new MasterSearchFragment();
    CompanySearchFragment companyFragment = new CompanySearchFragment();
    /**
     * This holds the category slug from the intent and is null if the extra is absent. It is
     * reused unchanged by every later search.
     */
    String slug;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        slug = getIntent().getStringExtra("slug");
        // The presenter needs a non-null query; the category screens send none.
        String query = getIntent().getStringExtra("query");
        if (query == null) query = "";

        // One Bundle object is set on both fragments, so the two share the same argument instance.
        Bundle bundle = new Bundle();
        bundle.putString("slug", slug);
        bundle.putString("query", query);
        // Paging starts at page 1, and each page asks for 10 items under these argument keys.
        bundle.putInt("page", 1);
        bundle.putInt("page_size", 10);
        masterFragment.setArguments(bundle);
        companyFragment.setArguments(bundle);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(masterFragment, getString(R.string.masters));
        adapter.addFrag(companyFragment, getString(R.string.companies));
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);

        EditText search = findViewById(R.id.search);
        // The text is set before the watcher is added, so filling the field does not start a
        // search.
        search.setText(query);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including clearing the field, searches both tabs at once with the
                // same slug.
                masterFragment.search(slug, s.toString());
                companyFragment.search(slug, s.toString());
            }
        });
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}

/*
 * Shows three tabs (schedule settings, weekends, exceptions) in a ViewPager linked to a TabLayout.
 * onCreate binds the views with ButterKnife and then reads the "query" and "slug" intent extras.
 * When no slug was passed, the slug falls back to the specialist slug in the stored user JSON.
 * Without a stored user, the pager is never built. Saving always goes through the settings
 * fragment, both from the save button and on every tab change.
 */
package kg.checkin.ui.schedule_settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import javax.inject.Inject;

import kg.checkin.R;
import kg.checkin.data.model.User;
import kg.checkin.ui.create_master.presenter.ICreateMasterPresenter;
import kg.checkin.ui.main.MainActivity;
import kg.checkin.ui.schedule_settings.fragment.ExceptionsFragment;
import kg.checkin.ui.schedule_settings.fragment.ScheduleSettingsFragment;
import kg.checkin.ui.schedule_settings.fragment.WeekendFragment;
import kg.checkin.utils.Settings;
import kg.checkin.utils.ui.ViewPagerAdapter;

public class ScheduleSettingsActivity extends AppCompatActivity {
    @Inject
    ICreateMasterPresenter presenter;
    Unbinder unbinder;
    /**
     * Both start empty, but init overwrites them with the intent extras, which are null when
     * absent.
     */
    String slug = "", query = "";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    ProgressDialog progressBar;
    WeekendFragment weekendFragment;
    ExceptionsFragment exceptionsFragment;
    ScheduleSettingsFragment scheduleSettingsFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_settings);
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields and click listeners that ButterKnife.bind set in onCreate.
        unbinder.unbind();
    }

    private void init() {
        query = getIntent().getStringExtra("query");
        // A missing "slug" extra leaves slug null, which triggers the stored-user fallback in
        // initViewPager.
        slug = getIntent().getStringExtra("slug");
        initToolbar();
        initViewPager(slug);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Toolbar navigation goes through onBackPressed, so it gets the same task-root handling as
        // the system back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // As the last screen of its task, back hands over to the launcher instead of closing the app.
        if (isTaskRoot()) {
            startActivity(MainActivity.class);
        }
        finish();
    }

    private void startActivity(Class<? extends Activity> classActivity) {
        Intent intent = new Intent(this, classActivity);
        // NEW_TASK together with CLEAR_TASK removes the current task, so the started screen
        // becomes the only one in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void initViewPager(String slug) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Fallback: the slug is taken from the user JSON saved in Settings.
        if (slug == null) {
            Gson gson = new Gson();
            User user = gson.fromJson(Settings.getUserInfo(this), User.class);
            // With no saved user, the method returns before any adapter is attached, leaving the
            // tabs empty.
            if (user == null) return;
            slug = user.getSpecialist_slug();
        }
        // One Bundle holding the slug is shared by the settings and weekend fragments; the
        // exceptions fragment gets no arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("slug", slug);
        scheduleSettingsFragment = new ScheduleSettingsFragment();
        weekendFragment = new WeekendFragment();
        exceptionsFragment = new ExceptionsFragment();
        scheduleSettingsFragment.setArguments(bundle);
        weekendFragment.setArguments(bundle);
        // The order of the addFrag calls sets the tab positions: settings 0, weekends 1,
        // exceptions 2.
        adapter.addFrag(scheduleSettingsFragment, getString(R.string.settings));
        adapter.addFrag(weekendFragment, getString(R.string.weekends));
        adapter.addFrag(exceptionsFragment, getString(R.string.exception));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("CURRENT", position + "");
                // Every page selection, including a return to the settings tab, asks the settings
                // fragment to save, so its edits are kept when the user switches tabs.
                scheduleSettingsFragment.save();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.back)
    public void onBack(View view) {
        // Closes the screen directly, without the task-root check that onBackPressed does.
        finish();
    }

    @OnClick(R.id.save)
    public void onSaveClick(View view) {
        // The schedule is saved by its fragment, which holds the injected presenter.
        scheduleSettingsFragment.save();
    }
}

/*
 * Shows the bottom-navigation tabs for a signed-in user with no stored company. All tab fragments
 * stay added to one container, and switching tabs hides the active one and shows the chosen one.
 * onCreate first sends the user to sign-in or to the company screen when needed. initNavBar then
 * adds the fragments under fixed tags, or finds them again by those tags after recreation. Taps go
 * through selectFragment to clickNavBar, which updates the shared active and itemSelect fields;
 * onSaveInstanceState stores both, and onBackPressed and pushFragment use them.
 */
package kg.checkin.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import kg.checkin.R;
import kg.checkin.ui.TestFragment;
import kg.checkin.ui.auth.AuthActivity;
import kg.checkin.ui.home.view.HomeFragment;
import kg.checkin.ui.profile.view.ProfileFragment;
import kg.checkin.ui.reservation.view.ReservationFragment;
import kg.checkin.ui.search.view.SearchMedicineFragment;
import kg.checkin.utils.BaseFragment;
import kg.checkin.utils.Settings;

public class MainActivity extends AppCompatActivity implements BaseFragment.FragmentNavigation {

    Unbinder unbinder;

    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    @BindView(R.id.content)
    FrameLayout content;

    /**
     * Index of the shown tab: 0 home, 1 search, 2 calendar, 4 profile, as checked in
     * selectFragment; it is saved and restored with the instance state.
     */
    int itemSelect = 0;

    /**
     * These instances are built with the activity, but initNavBar replaces them with the fragment
     * manager's restored copies when the activity is recreated.
     */
    Fragment homeFragment = new HomeFragment();
    Fragment searchFragment = new SearchMedicineFragment();
    Fragment calendarFragment = new ReservationFragment();
    Fragment favoriteFragment = new TestFragment();
    Fragment profileFragment = new ProfileFragment();



    /**
     * The fragment currently visible in the content frame; each switch hides it before showing the
     * next one, so it must be the one actually on screen.
     */
    Fragment active = homeFragment;
    final FragmentManager fm = getSupportFragmentManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no stored token the user goes to sign-in; the return skips layout and binding for
        // an activity that is already finishing.
        if (Settings.getAccessToken(this) == null || Settings.getAccessToken(this).isEmpty()) {
            startActivity(new Intent(this, AuthActivity.class));
            finish();
            return;
        }
        // A stored company (a company owner's login) opens the company tabs instead.
        if (!Settings.getCompany(this).isEmpty()) {
            startActivity(new Intent(this, MainCompanyActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);

        unbinder = ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because it uses the bound navigation view.
        initNavBar(savedInstanceState);
    }



    /**
     * Инициализация нижней нотификационной панели
     */
    private void initNavBar(Bundle savedInstanceState) {
        navigation.setOnNavigationItemSelectedListener(
                item -> {
                    selectFragment(item);
                    return true;
                });

        // A recreated activity (e.g. after rotation) gets its tabs back from the fragment manager,
        // shown or hidden as they were, so they are found by their tags instead of added again.
        if (savedInstanceState != null) {
            homeFragment = fm.findFragmentByTag("home");
            searchFragment = fm.findFragmentByTag("search");
            calendarFragment = fm.findFragmentByTag("calendar");
            favoriteFragment = fm.findFragmentByTag("favorite");
            profileFragment = fm.findFragmentByTag("profile");
            itemSelect = savedInstanceState.getInt("itemSelect");
            active = fm.findFragmentByTag(savedInstanceState.getString("active"));
            return;
        }

        // Each tab gets its own transaction, applied in commit order; every tab except home is
        // hidden, so home alone is visible, matching the initial value of active.
        fm.beginTransaction().add(R.id.content, searchFragment, "search").hide(searchFragment).commit();
        fm.beginTransaction().add(R.id.content, calendarFragment, "calendar").hide(calendarFragment).commit();
        fm.beginTransaction().add(R.id.content, favoriteFragment, "favorite").hide(favoriteFragment).commit();
        fm.beginTransaction().add(R.id.content, profileFragment, "profile").hide(profileFragment).commit();

        fm.beginTransaction().add(R.id.content, homeFragment, "home").show(homeFragment).commit();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
    }

    private void selectFragment(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                // Skips the transaction when the tapped tab is already shown; for example, tapping
                // home while itemSelect is 0 does nothing.
                if (itemSelect != 0) {
                    clickNavBar(homeFragment, 0);
                }

                break;
            case R.id.navigation_profile:
                if (itemSelect != 4) {
                    clickNavBar(profileFragment, 4);
                }
                break;
            case R.id.navigation_search:
                if (itemSelect != 1) {
                    clickNavBar(searchFragment, 1);
                }
                break;
            case R.id.navigation_calendar:
                if (itemSelect != 2) {
                    clickNavBar(calendarFragment, 2);
                }
                break;
            default:
                // Any other menu id switches no fragment; the loop only marks that item as the
                // single checked one.
                for (int i = 0; i < navigation.getMenu().size(); i++) {
                    MenuItem menuItem = navigation.getMenu().getItem(i);
                    boolean isChecked = menuItem.getItemId() == item.getItemId();
                    menuItem.setChecked(isChecked);
                }
                break;
        }

    }

    /**
     * Определение состояния выбранной вкладки
     */
    public void clickNavBar(Fragment fragment, int select) {
        // With no active fragment there is nothing to hide; this branch sets active but leaves
        // itemSelect unchanged.
        if (active == null) {
            fm.beginTransaction().show(fragment).commit();
            active = fragment;
        } else {
            fm.beginTransaction().hide(active).show(fragment).commit();
            active = fragment;
            itemSelect = select;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("itemSelect", itemSelect);
        // initNavBar passes this tag to findFragmentByTag to get active back.
        outState.putString("active", active.getTag());
    }

    @Override
    public void onBackPressed() {
        // From any other tab, back first returns to home by clicking its item, which runs the
        // listener and clickNavBar; for example, itemSelect 2 becomes 0, and only a second press
        // reaches the default handling.
        if (itemSelect != 0) {
            navigation.findViewById(R.id.navigation_home).performClick();
        } else if (itemSelect == 0) {
            super.onBackPressed();
        }
    }

    @Override
    public void pushFragment(Fragment fragment) {
        // The pushed fragment is added without a tag and becomes active over the current tab while
        // itemSelect keeps that tab's index, so picking another tab later hides the pushed
        // fragment.
        fm.beginTransaction().add(R.id.content, fragment).hide(active).show(fragment).commit();
        active = fragment;
    }

}

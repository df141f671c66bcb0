/*
 * Hosts the reservation tabs and a seven-day date strip. onViewCreated binds the views, reads
 * whether the saved user is a specialist, and then builds the pager and the strip. The pager
 * always holds the user's own reservations tab; specialists also get a second tab for reservations
 * made to them, and only then is the tab bar shown. Tapping a day in the strip forwards its
 * dd.MM.yyyy text to the child fragments. The calendar icon appears on the second page and opens a
 * date picker whose choice goes to the master fragment.
 */
package kg.checkin.ui.reservation.view;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import kg.checkin.R;
import kg.checkin.data.model.User;
import kg.checkin.ui.reservation.adapter.UserScheduleAdapter;
import kg.checkin.ui.reservation.fragment.MyReservationFragment;
import kg.checkin.ui.reservation.fragment.ReservationMasterFragment;
import kg.checkin.utils.Settings;
import kg.checkin.utils.ui.ViewPagerAdapter;

public class ReservationFragment extends Fragment implements UserScheduleAdapter.OnScheduleListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ic_calendar)
    AppCompatImageView ic_calendar;

    ProgressDialog progressBar;
    UserScheduleAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reservation,container,false);
    }

    /**
     * Put into both child fragments' arguments under the key "slug" in initViewPager.
     */
    String slug;
    Unbinder unbinder;


    /**
     * Stays false when Gson yields no saved user, so such a user gets only the own-reservations
     * tab.
     */
    boolean isSpecialist=false;

    /**
     * Replaced by fresh instances in initViewPager; these initial objects only keep the fields
     * non-null until then.
     */
    MyReservationFragment myReservationFragment = new MyReservationFragment();
    ReservationMasterFragment reservationMasterFragment = new ReservationMasterFragment();

    /**
     * Start day of the date strip; it begins at the current time, and setSchedule replaces it.
     */
    Calendar calendar = Calendar.getInstance();
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        setHasOptionsMenu(true);
        // Read before initViewPager, because the set of tabs depends on isSpecialist.
        User user = new Gson().fromJson(Settings.getUserInfo(getActivity()), User.class);
        if(user!=null){
            isSpecialist  = user.isIs_specialist();
        }
        initViewPager();
        initRv();
    }
    ArrayList<String> stringArrayList= new ArrayList<>();

    private void initViewPager() {
        // The child fragment manager nests the tab fragments inside this fragment's own lifecycle.
        final ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        Bundle bundle = new Bundle();
        // One bundle is shared by both children, so they receive the same slug.
        bundle.putSerializable("slug", slug);
        myReservationFragment = new MyReservationFragment();
        reservationMasterFragment = new ReservationMasterFragment();
        myReservationFragment.setArguments(bundle);
        reservationMasterFragment.setArguments(bundle);
        adapter.addFrag(myReservationFragment, getString(R.string.my_reservation));
        if(isSpecialist) {
            adapter.addFrag(reservationMasterFragment, getString(R.string.reservation_to_me));
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page, using the titles given to addFrag.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                Log.e("CURRENT",""+position);
                // Page 1 exists only for specialists, so the calendar icon is shown only on the
                // master tab.
                if(position==1)
                    ic_calendar.setVisibility(View.VISIBLE);
                else
                    ic_calendar.setVisibility(View.GONE);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick(R.id.ic_calendar)
    void onCalendarClick(){
        allertCalendar();
    }

    private void allertCalendar() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                (view, selectedYear, monthOfYear, dayOfMonth) -> {
                    Calendar calendar = new GregorianCalendar(selectedYear, monthOfYear, dayOfMonth);
                    final long timeInMillis = calendar.getTimeInMillis();
                    String format = new SimpleDateFormat("dd.MM.yyyy").format(calendar.getTime());
                    // The picked date goes only to the master fragment; this fragment's strip
                    // keeps its current days.
                    reservationMasterFragment.setSchedule(calendar);
                }
                , year, month, day);
        dpd.show();
    }

    private void initRv() {
        adapter = new UserScheduleAdapter(this);
        // Seven columns, so the seven days that setSchedule builds fill one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        // Fills the strip starting from the field's current calendar, which is "now" on the first
        // view.
        setSchedule(calendar);
    }

    public void setSchedule(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        stringArrayList = new ArrayList<>();
        this.calendar = calendar;
        calendar = (Calendar) calendar.clone();
        // Builds seven entries starting with the start day itself. For example, a start on the
        // 30th of a 31-day month yields the 30th, the 31st, then the 1st to the 5th of the next
        // month, because Calendar.add rolls the month over.
        for (int i=0; i<7;i++) {
            stringArrayList.add(sdf.format(calendar.getTime()));
            // This advances a copy, so this.calendar stays at the start and a recreated view
            // starts there again.
            calendar.add(Calendar.DAY_OF_MONTH,1);
            Log.e("CALENDAR",sdf.format(calendar.getTime()));
        }
        // adapter is created in initRv, so this needs onViewCreated to have run first.
        adapter.updateItems(stringArrayList);
    }

    @Override
    public void onScheduleClick(String schedule, int pos) {
        myReservationFragment.calendar(schedule);
        // only specialists have the master tab (see initViewPager)
        if (isSpecialist) reservationMasterFragment.setCalendar(schedule);
    }
}

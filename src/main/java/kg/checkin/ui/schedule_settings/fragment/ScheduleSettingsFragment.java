/*
 * Edits a weekly working schedule: it loads the schedule for the "slug" argument, shows seven
 * weekday rows and sends the edited rows back through presenter.setSchedule. showSuccess builds
 * seven blank Times entries in Monday-to-Sunday order and replaces each one with the server entry
 * whose week_day matches. When the server returns a schedule, its start date and id are kept and
 * isCreate turns false, and both are passed to later saves. A save comes either from the save
 * button or from the public save(), and isCurentPage records which one so that only the button
 * shows the success toast.
 */
package kg.checkin.ui.schedule_settings.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.shcedule_master.ScheduleMasterModule;
import kg.checkin.data.model.CreateShcedule;
import kg.checkin.data.model.Exception;
import kg.checkin.data.model.ScheduleMaster;
import kg.checkin.data.model.Time;
import kg.checkin.data.model.Times;
import kg.checkin.data.model.Weekend;
import kg.checkin.ui.schedule_settings.IScheduleSettingsView;
import kg.checkin.ui.schedule_settings.adapter.ShceduleSettingsAdapter;
import kg.checkin.ui.schedule_settings.presenter.IScheduleSettingsPresenter;

public class ScheduleSettingsFragment extends Fragment implements IScheduleSettingsView, ShceduleSettingsAdapter.OnReservationListener {

  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.date) TextView date;
  Unbinder unbinder;

  ShceduleSettingsAdapter adapter;

  @Inject IScheduleSettingsPresenter presenter;
  @Nullable ProgressDialog progressBar;
  /**
   * Day labels in the same Monday-first order as daysEn; initRvService uses them to label
   * createShcedules.
   */
  List<String> days = Arrays.asList("Понедельник:", "Вторник", "Среда", "Четверг", "Пятница", "Суббота", "Воскресенье");
  /**
   * English day keys in the order that the switch in showSuccess maps to positions 0 to 6.
   */
  List<String> daysEn = Arrays.asList("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday");
  /**
   * Rebuilt in initRvService with one entry for each label in days.
   */
  ArrayList<CreateShcedule> createShcedules = new ArrayList<>();
  /**
   * Id of the first schedule from the server; it stays 0 until showSuccess receives data and is
   * passed to setSchedule.
   */
  int id;

  /**
   * Stays true until the server returns a non-empty list; setSchedule receives it on each save.
   */
  boolean isCreate = true;
  /**
   * Set to true by onSaveClick and to false by save(); read by showSuccessUpdate.
   */
  boolean isCurentPage = true;




  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_settings_schedule, container, false /* attachToRoot */);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    initComponents();
    presenter.bindView(this);
    // The fragment must be created with arguments that hold "slug", or getArguments() here is
    // null.
    String slug = getArguments().getString("slug");
    presenter.getSchedule(slug);


    initRvService();
  }

  private void initComponents() {
    ((CheckinApplication) getActivity().getApplicationContext()).getAppComponent()
      .plus(new ScheduleMasterModule())
      .inject(this);

  }

  private void initRvService() {
    // onCreateShceduleClick is passed as the adapter's OnReservationListener; it is empty in this
    // class.
    adapter = new ShceduleSettingsAdapter(ScheduleSettingsFragment.this::onCreateShceduleClick);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);

    createShcedules = new ArrayList<>();

    // The seven labels in days produce seven CreateShcedule entries.
    for (int i = 0; i < days.size(); i++){
      CreateShcedule createShcedule = new CreateShcedule();
      createShcedule.setDayRu(days.get(i));
      createShcedules.add(createShcedule);
    }

  }

  @Override
  public void showProgress() {

  }

  @Override
  public void hideProgress() {
    if (progressBar != null && progressBar.isShowing()) {
      progressBar.dismiss();
    }
    progressBar = null;

  }

  @Override
  public void showMessage(String msg) {
    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showSuccess(ArrayList<ScheduleMaster> data) {
    ArrayList<Times> times = new ArrayList<>();

    // One empty entry per weekday, replaced below by the days that come from the server
    for (int i = 0; i < 7; i++) {
      Times blank = new Times();
      // One Time instance backs time, lunch_settings and live of this blank, so these three fields
      // share state.
      Time time = new Time();
      time.setStart_time("");
      time.setEnd_time("");

      // A blank that no server entry replaces still carries its English day key.
      blank.setWeek_day(daysEn.get(i));
      blank.setTime(time);
      blank.setLunch_settings(time);
      blank.setLive(time);

      blank.setIs_day(false);
      blank.setIs_lunch(false);
      blank.setIs_live(false);

      times.add(blank);
    }

    // For null or empty data, isCreate stays true and the adapter gets seven blanks.
    if (data != null && !data.isEmpty()) {

      isCreate = false;

      Log.e("ISCREATE", "" + data.size());

      // Only the first ScheduleMaster is used; any further ones are ignored.
      date.setText(data.get(0).getStart_date());
      id = data.get(0).getId();

      // For example, entries for "monday" and "friday" replace positions 0 and 4, and the other
      // five stay blank. If a day appears twice, the later entry wins. An unknown day is skipped.
      // A null week_day makes the switch throw NullPointerException.
      for (Times item : data.get(0).getTimes()) {

        switch (item.getWeek_day()) {
          case "monday":
            times.set(0, item);
            break;
          case "tuesday":
            times.set(1, item);
            break;
          case "wednesday":
            times.set(2, item);
            break;
          case "thursday":
            times.set(3, item);
            break;
          case "friday":
            times.set(4, item);
            break;
          case "saturday":
            times.set(5, item);
            break;
          case "sunday":
            times.set(6, item);
            break;

        }
      }

    }

    // The adapter always receives exactly seven items.
    adapter.updateItems(times);

  }

  @Override
  public void showSuccessWeekend(ArrayList<Weekend> value) {

  }

  @Override
  public void showSuccessUpdate() {
    // The toast appears only when the save came from the button.
    if(isCurentPage) {
      showMessage("Расписание сохранено.");
    }


  }

  /**
   * Sends the date text and the adapter's current rows, together with the stored id and isCreate.
   */
  @OnClick(R.id.save) void onSaveClick(){
    isCurentPage = true;

    presenter.setSchedule(id , date.getText().toString(), adapter.getList(), isCreate);

  }

  /**
   * Makes the same setSchedule call as the button, but keeps the success toast from showing.
   */
  public void save(){
    isCurentPage = false;

    presenter.setSchedule(id , date.getText().toString(), adapter.getList(), isCreate);

  }


  @Override
  public void showSuccessExceptions(ArrayList<Exception> itemExc) {

  }

  /**
   * Called for row clicks from the adapter; it does nothing here.
   */
  @Override
  public void onCreateShceduleClick(Times value, int position) {

  }
}

/*
 * Lists the weekend entries for the "slug" argument in a RecyclerView and forwards add and delete
 * actions to the injected presenter. After binding its views and injecting the presenter through a
 * ScheduleMasterModule subcomponent, the fragment attaches itself to the presenter and requests
 * the weekends by slug. The presenter replies through the IScheduleSettingsView callbacks.
 * showSuccessWeekend appends one blank entry with id "0" before handing the list to the adapter.
 * onDestroyView detaches from the presenter and releases the bindings.
 */
package kg.checkin.ui.schedule_settings.fragment;

import android.app.ProgressDialog;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.shcedule_master.ScheduleMasterModule;
import kg.checkin.data.model.Exception;
import kg.checkin.data.model.ScheduleMaster;
import kg.checkin.data.model.Weekend;
import kg.checkin.ui.schedule_settings.IScheduleSettingsView;
import kg.checkin.ui.schedule_settings.adapter.WeekendAdapter;
import kg.checkin.ui.schedule_settings.presenter.IScheduleSettingsPresenter;

public class WeekendFragment extends Fragment implements IScheduleSettingsView {

  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  Unbinder unbinder;

  WeekendAdapter adapter;

  @Inject IScheduleSettingsPresenter presenter;
  @Nullable ProgressDialog progressBar;

  /**
   * Read once from the arguments in onViewCreated and reused for every createWeekend call.
   */
  String slug;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_settings_weekend, container, false /* attachToRoot */);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    // The presenter is null until this runs, so it must precede bindView and getWeekend.
    initComponents();
    presenter.bindView(this);
    // The fragment must be created with arguments that hold "slug".
    slug = getArguments().getString("slug");
    presenter.getWeekend(slug);


    // Creates the adapter that showSuccessWeekend later fills.
    initRvService();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.unbindView();
    unbinder.unbind();
  }

  /**
   * Requires the fragment to be attached, since getActivity() is dereferenced.
   */
  private void initComponents() {
    ((CheckinApplication) getActivity().getApplicationContext()).getAppComponent()
      .plus(new ScheduleMasterModule())
      .inject(this);

  }

  private void initRvService() {
    adapter = new WeekendAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
    recyclerView.setNestedScrollingEnabled(true);

    adapter.setOnItemDeleteClickListener((value, position) -> {
      // Unlike the exceptions screen, the delete call passes the position along with the Weekend.
      presenter.deleteWeekend(value, position);
    });

    adapter.setOnItemClickListener((value, position) -> {
      // The slug stored in onViewCreated is passed with the tapped Weekend.
      presenter.createWeekend(value, slug);
    });
  }

  @Override
  public void showProgress() {

  }

  @Override
  public void hideProgress() {
    // The dialog is dismissed only if it is showing, and the field is cleared either way, so later
    // calls do nothing.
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

  }

  @Override
  public void showSuccessWeekend(ArrayList<Weekend> items) {

    // Empty trailing item used by the adapter for adding a new weekend
    Weekend weekend = new Weekend();
    weekend.setDate_time("");
    weekend.setInfo("");
    weekend.setId("0");

    // The list received from the presenter is changed in place; for example, two weekends reach
    // the adapter as three items, and the blank one has empty date_time and info.
    items.add(weekend);

    adapter.updateItems(items);

  }

  @Override
  public void showSuccessExceptions(ArrayList<Exception> items) {

  }

  @Override
  public void showSuccessUpdate() {
    showMessage("Расписание сохранено.");

  }
}

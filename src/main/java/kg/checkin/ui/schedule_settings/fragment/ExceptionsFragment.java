/*
 * Shows the exception entries in a RecyclerView and forwards item clicks to the injected
 * presenter. When the view is created, the fragment binds its views and gets its presenter from
 * the application component extended with a ScheduleMasterModule. It then attaches itself to the
 * presenter and asks for the exceptions, and the answer comes back through the
 * IScheduleSettingsView callbacks. Before it reaches the adapter, the list always gets one blank
 * entry with id "0" appended at its end. Here showSuccess, showSuccessWeekend and showProgress do
 * nothing, and onDestroyView detaches from the presenter and releases the bindings.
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
import kg.checkin.ui.schedule_settings.adapter.ExceptionAdapter;
import kg.checkin.ui.schedule_settings.presenter.IScheduleSettingsPresenter;

public class ExceptionsFragment extends Fragment implements IScheduleSettingsView {

  /**
   * Set by ButterKnife.bind in onViewCreated; it is null before that and after unbinder.unbind in
   * onDestroyView.
   */
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  Unbinder unbinder;

  ExceptionAdapter adapter;

  /**
   * Filled by initComponents, so it is null until then.
   */
  @Inject IScheduleSettingsPresenter presenter;
  /**
   * In this class it is only read and cleared, by hideProgress.
   */
  @Nullable ProgressDialog progressBar;


  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The view is not attached here because the fragment manager adds the returned view to the
    // container itself.
    return inflater.inflate(R.layout.fragment_settings_exception, container, false /* attachToRoot */);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding comes first so that recyclerView exists when initRvService configures it.
    unbinder = ButterKnife.bind(this, view);
    // This must run before bindView and getException, because the presenter field stays null until
    // it is injected.
    initComponents();
    presenter.bindView(this);
    presenter.getException();

    // Creates the adapter that showSuccessExceptions later fills.
    initRvService();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the bindView call in onViewCreated.
    presenter.unbindView();
    unbinder.unbind();
  }

  /**
   * Needs getActivity() to be non-null, so it only works while the fragment is attached.
   */
  private void initComponents() {
    ((CheckinApplication) getActivity().getApplicationContext()).getAppComponent()
      .plus(new ScheduleMasterModule())
      .inject(this);

  }

  private void initRvService() {
    adapter = new ExceptionAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
    recyclerView.setNestedScrollingEnabled(true);

    // The tapped Exception goes to deleteException; the position is not used.
    adapter.setOnItemDeleteClickListener((value, position) -> {
      presenter.deleteException(value);
    });

    // The tapped Exception goes to createException; the position is not used here either.
    adapter.setOnItemClickListener((value, position) -> {
      presenter.createException(value);
    });


  }

  @Override
  public void showMessage(String msg) {
    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showProgress() {

  }

  @Override
  public void hideProgress() {
    // The dialog is dismissed only if it is showing, and the reference is dropped either way, so a
    // repeated call does nothing.
    if (progressBar != null && progressBar.isShowing()) {
      progressBar.dismiss();
    }
    progressBar = null;

  }


  @Override
  public void showSuccess(ArrayList<ScheduleMaster> data) {

  }

  /**
   * Here "Exception" is the model class imported above, not java.lang.Exception.
   */
  @Override
  public void showSuccessExceptions(ArrayList<Exception> items) {

    // Empty trailing item used by the adapter for adding a new exception
    Exception exception = new Exception();
    exception.setDate_time("");
    exception.setInfo("");
    exception.setStart_time("");
    exception.setEnd_time("");
    exception.setId("0");

    // The list received from the presenter is changed in place; for example, three exceptions
    // reach the adapter as four items, and the last one has empty strings.
    items.add(exception);

    adapter.updateItems(items);
  }

  @Override
  public void showSuccessWeekend(ArrayList<Weekend> value) {

  }

  @Override
  public void showSuccessUpdate() {
    showMessage("Расписание сохранено.");
  }
}

/*
 * ButterKnife binding for ScheduleActivity: the constructor looks up six views in source, assigns
 * them to the activity's fields and wires the calendar icon and back button to onCalendarClick and
 * onBackClick. unbind reverses this by nulling every field and removing both listeners, and it may
 * run only once.
 */
package kg.checkin.ui.schedule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class ScheduleActivity_ViewBinding<T extends ScheduleActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked views so unbind can detach their listeners.
   */
  private View view2131361946;

  private View view2131361835;

  @UiThread
  public ScheduleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the layout lacks that id or the view
    // has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewReservation = Utils.findRequiredViewAsType(source, R.id.recycler_reservation, "field 'recyclerViewReservation'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.workingHours = Utils.findRequiredViewAsType(source, R.id.working_hours, "field 'workingHours'", TextView.class);
    target.lunchHours = Utils.findRequiredViewAsType(source, R.id.lunch, "field 'lunchHours'", TextView.class);
    target.contentStatus = Utils.findRequiredViewAsType(source, R.id.content_status, "field 'contentStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_calendar, "method 'onCalendarClick'");
    view2131361946 = view;
    // DebouncingOnClickListener drops a second click arriving before the main thread has processed
    // the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131361835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.recyclerViewReservation = null;
    target.title = null;
    target.workingHours = null;
    target.lunchHours = null;
    target.contentStatus = null;

    view2131361946.setOnClickListener(null);
    view2131361946 = null;
    view2131361835.setOnClickListener(null);
    view2131361835 = null;

    this.target = null;
  }
}

/*
 * Fills a schedule row holder's day-name text, day text and container layout from the row view,
 * and fails with an error naming the field if a view id is missing. unbind nulls those fields and
 * the stored target, so a second unbind throws IllegalStateException.
 */
package kg.checkin.ui.reservation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kg.checkin.R;

public class UserScheduleAdapter$ViewHolder_ViewBinding<T extends UserScheduleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserScheduleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dayName = Utils.findRequiredViewAsType(source, R.id.day_name, "field 'dayName'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dayName = null;
    target.day = null;
    target.container = null;

    this.target = null;
  }
}

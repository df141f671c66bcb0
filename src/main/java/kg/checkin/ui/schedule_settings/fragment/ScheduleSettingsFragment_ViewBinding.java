/*
 * Connects a ScheduleSettingsFragment to its layout. The constructor looks up recyclerView and
 * date by id, requiring each view to exist and have the expected type, and routes clicks on the
 * save view to onSaveClick. unbind clears those fields and the listener, and it can succeed only
 * once.
 */
package kg.checkin.ui.schedule_settings.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class ScheduleSettingsFragment_ViewBinding<T extends ScheduleSettingsFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the save view so that unbind can remove its listener.
   */
  private View view2131362078;

  @UiThread
  public ScheduleSettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'onSaveClick'");
    view2131362078 = view;
    // The debouncing listener ignores rapid repeated taps, so onSaveClick is not called twice in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.date = null;

    view2131362078.setOnClickListener(null);
    view2131362078 = null;

    this.target = null;
  }
}

/*
 * Binds ScheduleSettingsActivity's toolbar, tab layout and pager fields, and routes clicks on the
 * back and save views to onBack and onSaveClick. Every lookup is required, so a layout missing any
 * of these ids fails in the constructor. unbind reverses the work: it nulls the fields, detaches
 * both listeners and drops the target. A second unbind call throws.
 */
package kg.checkin.ui.schedule_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class ScheduleSettingsActivity_ViewBinding<T extends ScheduleSettingsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can detach its listener.
   */
  private View view2131361835;

  /**
   * Holds the save view so unbind can detach its listener.
   */
  private View view2131362078;

  @UiThread
  public ScheduleSettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view2131361835 = view;
    // ButterKnife's debouncing listener drops further clicks posted before the current one
    // finishes, so a rapid double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onSaveClick'");
    view2131362078 = view;
    // Debounced the same way, so a double tap runs onSaveClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131361835.setOnClickListener(null);
    view2131361835 = null;
    view2131362078.setOnClickListener(null);
    view2131362078 = null;

    this.target = null;
  }
}

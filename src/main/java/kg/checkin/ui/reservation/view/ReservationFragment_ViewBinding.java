/*
 * Binds ReservationFragment's six view fields by id from the inflated layout and routes clicks on
 * the calendar icon to onCalendarClick. Every lookup is required, so a missing id or a view of
 * another type throws while the constructor runs. unbind nulls the fields, detaches the click
 * listener and clears target, and a second unbind throws.
 */
package kg.checkin.ui.reservation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class ReservationFragment_ViewBinding<T extends ReservationFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View view2131361946;

  @UiThread
  public ReservationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looked up untyped first, because the same view receives both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ic_calendar, "field 'ic_calendar' and method 'onCalendarClick'");
    target.ic_calendar = Utils.castView(view, R.id.ic_calendar, "field 'ic_calendar'", AppCompatImageView.class);
    view2131361946 = view;
    // Debounced taps on the icon reach onCalendarClick, which opens the date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so this guard makes a second unbind an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tabLayout = null;
    target.title = null;
    target.viewPager = null;
    target.recyclerView = null;
    target.ic_calendar = null;

    view2131361946.setOnClickListener(null);
    view2131361946 = null;

    this.target = null;
  }
}

/*
 * Looks up the activity's toolbar, tab layout and view pager in the given root view, and wires the
 * back and save views to onBack and onSaveClick through ButterKnife's debouncing listeners, which
 * drop rapid repeat clicks. ButterKnife's findRequired lookups fail when an id is missing and put
 * the quoted text in the error. unbind reverses all of this and may run once.
 */
package kg.checkin.ui.update_master.view;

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

public class UpdateMasterActivity_ViewBinding<T extends UpdateMasterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back view's click listener.
   */
  private View view2131361835;

  /**
   * Kept so unbind can detach the save view's click listener.
   */
  private View view2131362078;

  @UiThread
  public UpdateMasterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view2131361835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onSaveClick'");
    view2131362078 = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    view2131361835.setOnClickListener(null);
    view2131361835 = null;
    view2131362078.setOnClickListener(null);
    view2131362078 = null;

    this.target = null;
  }
}

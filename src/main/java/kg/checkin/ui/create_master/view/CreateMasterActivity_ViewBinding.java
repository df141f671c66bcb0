/*
 * Fills the activity's toolbar, tab layout and view pager from the source view, and routes clicks
 * on the back and save views to onBack and onSaveClick through debouncing listeners. Each lookup
 * is required, so a layout lacking one of these ids fails while the binding is built.
 */
package kg.checkin.ui.create_master.view;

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

public class CreateMasterActivity_ViewBinding<T extends CreateMasterActivity> implements Unbinder {
  protected T target;

  /**
   * The two clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131361835;

  private View view2131362078;

  @UiThread
  public CreateMasterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view2131361835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onSaveClick'");
    view2131362078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first sets target to null after clearing every field and
    // listener.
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

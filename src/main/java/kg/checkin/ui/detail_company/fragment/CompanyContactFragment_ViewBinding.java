/*
 * Connects CompanyContactFragment to its layout: the constructor finds each required view by id,
 * stores it in the fragment's fields and routes button taps to onCallClick, and unbind reverses
 * all of it. ButterKnife.bind in the fragment returns this object as its Unbinder, so unbind
 * should run once per bind.
 */
package kg.checkin.ui.detail_company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class CompanyContactFragment_ViewBinding<T extends CompanyContactFragment> implements Unbinder {
  protected T target;

  private View floatButtonClickView;

  @UiThread
  public CompanyContactFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.address = Utils.findRequiredViewAsType(source, R.id.contact_address, "field 'address'", TextView.class);
    target.titleMap = Utils.findRequiredViewAsType(source, R.id.title_map, "field 'titleMap'", TextView.class);
    target.line_map = Utils.findRequiredViewAsType(source, R.id.line_map, "field 'line_map'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click listener; if the id is missing, the error
    // names both.
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatingActionButton' and method 'onCallClick'");
    target.floatingActionButton = Utils.castView(view, R.id.floatButton, "field 'floatingActionButton'", FloatingActionButton.class);
    floatButtonClickView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap gives one
    // onCallClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.address = null;
    target.titleMap = null;
    target.line_map = null;
    target.floatingActionButton = null;

    // Removing the listener drops its reference to target, so the button no longer holds the
    // fragment.
    floatButtonClickView.setOnClickListener(null);
    floatButtonClickView = null;

    this.target = null;
  }
}

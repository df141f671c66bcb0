/*
 * Connects ContactFragment to its layout. The constructor looks up the address, map title, company
 * list, map section and call button and stores them in the fragment's fields. It also routes taps
 * on the button to onCallClick. unbind detaches the listener and clears every field.
 */
package kg.checkin.ui.detail_master.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class ContactFragment_ViewBinding<T extends ContactFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same button view.
   */
  private View view2131361933;

  @UiThread
  public ContactFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.address = Utils.findRequiredViewAsType(source, R.id.contact_address, "field 'address'", TextView.class);
    target.titleMap = Utils.findRequiredViewAsType(source, R.id.title_map, "field 'titleMap'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_company, "field 'recyclerView'", RecyclerView.class);
    target.line_map = Utils.findRequiredViewAsType(source, R.id.line_map, "field 'line_map'", LinearLayout.class);
    // The button is looked up once as a plain View. It is then cast into the field and also
    // carries the click listener.
    view2131361933 = Utils.findRequiredView(source, R.id.floatButton, "field 'floatingActionButton' and method 'onCallClick'");
    target.floatingActionButton = Utils.castView(view2131361933, R.id.floatButton, "field 'floatingActionButton'", FloatingActionButton.class);
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // runs onCallClick only once.
    view2131361933.setOnClickListener(new DebouncingOnClickListener() {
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
    // Releasing twice is rejected, because target is already null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.address = null;
    target.titleMap = null;
    target.recyclerView = null;
    target.line_map = null;
    target.floatingActionButton = null;

    // Removing the listener keeps later taps from reaching a fragment whose view fields have been
    // cleared.
    view2131361933.setOnClickListener(null);
    view2131361933 = null;

    this.target = null;
  }
}

/*
 * ButterKnife binding for ServiceActivity: the constructor finds the RecyclerView and attaches a
 * debounced click listener on the back button that calls onBackClick; unbind clears both and nulls
 * target.
 */
package kg.checkin.ui.schedule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class ServiceActivity_ViewBinding<T extends ServiceActivity> implements Unbinder {
  protected T target;

  private View view2131361835;

  @UiThread
  public ServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the id is missing or not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    view2131361835.setOnClickListener(null);
    view2131361835 = null;

    this.target = null;
  }
}

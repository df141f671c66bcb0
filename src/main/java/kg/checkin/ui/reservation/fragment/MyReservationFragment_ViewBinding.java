/*
 * Binds MyReservationFragment's swipe-refresh container and reservation list to views in its
 * layout with ButterKnife, and releases them on unbind. The constructor looks both views up in the
 * given source view. unbind nulls the fields and then the target, so a second unbind throws.
 */
package kg.checkin.ui.reservation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kg.checkin.R;

public class MyReservationFragment_ViewBinding<T extends MyReservationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyReservationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or holds another view type, and the
    // quoted field name goes into that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerViewReservation = Utils.findRequiredViewAsType(source, R.id.recyclerViewReservation, "field 'recyclerViewReservation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.recyclerViewReservation = null;

    this.target = null;
  }
}

package kg.checkin.ui.reservation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

/**
 * Binds the fragment's views by id and routes floatButton clicks to onCreateReservationClick.
 * Every lookup is required, so a missing id or a view of another type throws while this
 * constructor runs.
 */
public class ReservationMasterFragment_ViewBinding<T extends ReservationMasterFragment> implements Unbinder {
  protected T target;

  private View view2131361933;

  @UiThread
  public ReservationMasterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerViewReservation = Utils.findRequiredViewAsType(source, R.id.recyclerViewReservation, "field 'recyclerViewReservation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatingActionButton' and method 'onCreateReservationClick'");
    target.floatingActionButton = Utils.castView(view, R.id.floatButton, "field 'floatingActionButton'", FloatingActionButton.class);
    // The clicked view is kept so unbind can detach its listener.
    view2131361933 = view;
    // The debouncing listener lets only one click through per frame, so a burst of taps calls
    // onCreateReservationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateReservationClick();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nestedScrollView'", NestedScrollView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewReservation = null;
    target.floatingActionButton = null;
    target.nestedScrollView = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous listener's hold on the fragment.
    view2131361933.setOnClickListener(null);
    view2131361933 = null;

    this.target = null;
  }
}

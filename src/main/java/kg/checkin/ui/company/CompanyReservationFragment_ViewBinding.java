/*
 * Connects the fragment's annotated fields and click methods to the views in its layout, and later
 * disconnects them. The constructor looks up each required view by id, casts it to the field's
 * type and, for clickable views, installs a listener that calls the matching fragment method. It
 * keeps those clickable views so unbind can remove the listeners again. unbind then nulls the
 * fragment fields, removes the listeners and drops the target, and it may run only once.
 */
package kg.checkin.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class CompanyReservationFragment_ViewBinding<T extends CompanyReservationFragment> implements Unbinder {
  protected T target;

  private View view2131361933;

  private View view2131362173;

  private View view2131362172;

  private View view2131362021;

  @UiThread
  public CompanyReservationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time, with the quoted field name in the
    // message.
    target.recyclerViewReservation = Utils.findRequiredViewAsType(source, R.id.recyclerViewReservation, "field 'recyclerViewReservation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatingActionButton' and method 'onCreateReservationClick'");
    target.floatingActionButton = Utils.castView(view, R.id.floatButton, "field 'floatingActionButton'", FloatingActionButton.class);
    view2131361933 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // opens one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateReservationClick();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nestedScrollView'", NestedScrollView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.timeStart, "field 'timeStart' and method 'onStartClick'");
    target.timeStart = Utils.castView(view, R.id.timeStart, "field 'timeStart'", TextView.class);
    view2131362173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.timeEnd, "field 'timeEnd' and method 'onEndClick'");
    target.timeEnd = Utils.castView(view, R.id.timeEnd, "field 'timeEnd'", TextView.class);
    view2131362172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndClick();
      }
    });
    // The OK view binds only a method, so it gets no fragment field, only the stored reference
    // that unbind needs.
    view2131362021 = view = Utils.findRequiredView(source, R.id.ok, "method 'onOkClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewReservation = null;
    target.floatingActionButton = null;
    target.nestedScrollView = null;
    target.mSwipeRefreshLayout = null;
    target.timeStart = null;
    target.timeEnd = null;

    // The listeners are removed so the views no longer hold references back to the fragment.
    view2131361933.setOnClickListener(null);
    view2131361933 = null;
    view2131362173.setOnClickListener(null);
    view2131362173 = null;
    view2131362172.setOnClickListener(null);
    view2131362172 = null;
    view2131362021.setOnClickListener(null);
    view2131362021 = null;

    this.target = null;
  }
}

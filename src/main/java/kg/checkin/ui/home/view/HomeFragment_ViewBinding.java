/*
 * Assigns HomeFragment's three RecyclerView fields from the source view and clears them in unbind.
 * Each lookup throws if the id is absent or the view is not a RecyclerView, naming the field in
 * the message.
 */
package kg.checkin.ui.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kg.checkin.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set to null by unbind, and so also marks the binding as cleared.
   */
  protected T target;

  @UiThread public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewPromotion = Utils.findRequiredViewAsType(source, R.id.recyclerViewPromotion, "field 'recyclerViewPromotion'", RecyclerView.class);
    target.recyclerViewNews = Utils.findRequiredViewAsType(source, R.id.recyclerViewNews, "field 'recyclerViewNews'", RecyclerView.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // unbind is one-shot: a repeat call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.recyclerViewPromotion = null;
    target.recyclerViewNews = null;

    this.target = null;
  }
}

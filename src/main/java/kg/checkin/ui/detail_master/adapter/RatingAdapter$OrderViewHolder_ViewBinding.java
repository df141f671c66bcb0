/*
 * Binds and releases the four views of one rating row: the reviewer's name, the star bar, the
 * message and the date. The constructor stores each looked-up view in its holder field, and unbind
 * sets them all back to null.
 */
package kg.checkin.ui.detail_master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kg.checkin.R;

public class RatingAdapter$OrderViewHolder_ViewBinding<T extends RatingAdapter.OrderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RatingAdapter$OrderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type in item_rating makes this lookup throw, naming the
    // field.
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double release: once target is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fullName = null;
    target.ratingBar = null;
    target.message = null;
    target.date = null;

    this.target = null;
  }
}

/*
 * Binds the views of one master row to the fields of a MyMasterAdapter.OrderViewHolder, and
 * unbinds them. The constructor looks up the image, the text views and the rating bar by id inside
 * the source view. unbind nulls them and drops the target.
 */
package kg.checkin.ui.company.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kg.checkin.R;

public class MyMasterAdapter$OrderViewHolder_ViewBinding<T extends MyMasterAdapter.OrderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyMasterAdapter$OrderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if R.id.master_image is missing or is not an ImageView. The same applies
    // to every lookup below.
    target.masterImage = Utils.findRequiredViewAsType(source, R.id.master_image, "field 'masterImage'", ImageView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.write = Utils.findRequiredViewAsType(source, R.id.txt_write, "field 'write'", TextView.class);
    target.schedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'schedule'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.masterImage = null;
    target.fullName = null;
    target.category = null;
    target.write = null;
    target.schedule = null;
    target.ratingBar = null;

    // Clearing the target releases the holder and makes any later unbind call fail at the null
    // check.
    this.target = null;
  }
}

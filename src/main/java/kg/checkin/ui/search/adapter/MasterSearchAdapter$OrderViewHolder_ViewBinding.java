/*
 * Connects a MasterSearchAdapter row holder to its layout. The constructor looks up the image,
 * name, category and rating views by id and stores them in the holder's fields, and unbind clears
 * them again. One instance serves one holder, and unbind can run only once.
 */
package kg.checkin.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kg.checkin.R;

public class MasterSearchAdapter$OrderViewHolder_ViewBinding<T extends MasterSearchAdapter.OrderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MasterSearchAdapter$OrderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view has
    // another type.
    target.masterImage = Utils.findRequiredViewAsType(source, R.id.master_image, "field 'masterImage'", ImageView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.masterImage = null;
    target.fullName = null;
    target.category = null;
    target.ratingBar = null;

    this.target = null;
  }
}

/*
 * Binds the feedback fragment's list, three rating bars, message field and send button from an
 * inflated view into the fragment's fields, and clears them again on unbind. The constructor must
 * run on the UI thread with the fragment's layout, and unbind may be called only once per binding.
 */
package kg.checkin.ui.detail_master.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kg.checkin.R;

public class FeedbackFragment_ViewBinding<T extends FeedbackFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source lacks the id or the view has
    // another type, so the layout must contain all six views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", RatingBar.class);
    target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.ratingBar3, "field 'ratingBar3'", RatingBar.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.ratingBar = null;
    target.ratingBar2 = null;
    target.ratingBar3 = null;
    target.message = null;
    target.send = null;

    this.target = null;
  }
}

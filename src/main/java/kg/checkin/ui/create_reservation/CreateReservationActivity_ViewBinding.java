/*
 * Binds the activity's view fields to layout views found by id inside a source view, and wires the
 * create and back views to the activity's click handlers. The constructor fills every field and
 * keeps the two clickable views, so unbind can later null the fields and detach those listeners.
 * unbind may run only once per binding.
 */
package kg.checkin.ui.create_reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class CreateReservationActivity_ViewBinding<T extends CreateReservationActivity> implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the marker that the bindings are still active.
   */
  protected T target;

  /**
   * Held so unbind can remove the create button's click listener.
   */
  private View view2131361887;

  /**
   * Held so unbind can remove the back view's click listener.
   */
  private View view2131361835;

  @UiThread
  public CreateReservationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails, and the quoted field
    // description goes into the error message.
    target.masterName = Utils.findRequiredViewAsType(source, R.id.master_name, "field 'masterName'", TextView.class);
    target.masterImage = Utils.findRequiredViewAsType(source, R.id.master_image, "field 'masterImage'", ImageView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.service, "field 'txtService'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.fullNameContainer = Utils.findRequiredViewAsType(source, R.id.full_name_container, "field 'fullNameContainer'", TextInputLayout.class);
    target.phoneContainer = Utils.findRequiredViewAsType(source, R.id.phone_container, "field 'phoneContainer'", TextInputLayout.class);
    target.full_name = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'full_name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'txtComment'", EditText.class);
    // The create view is found once and serves both as the button field and as the click target
    // for onCreateClick.
    view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onCreateClick'");
    target.create = Utils.castView(view, R.id.create, "field 'create'", Button.class);
    view2131361887 = view;
    // A debounced listener drops a rapid second tap, so one quick double tap does not submit the
    // reservation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateClick();
      }
    });
    // The back view has no field and is looked up only to attach onBackClick.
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
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.masterName = null;
    target.masterImage = null;
    target.txtService = null;
    target.ratingBar = null;
    target.date = null;
    target.time = null;
    target.address = null;
    target.title = null;
    target.fullNameContainer = null;
    target.phoneContainer = null;
    target.full_name = null;
    target.phone = null;
    target.txtComment = null;
    target.create = null;

    // Listeners are removed so the kept views no longer call into the activity.
    view2131361887.setOnClickListener(null);
    view2131361887 = null;
    view2131361835.setOnClickListener(null);
    view2131361835 = null;
  }
}

/*
 * Connects the reservation detail activity's fields to views in its layout and routes taps on six
 * views to the activity's handler methods. The constructor looks up each view by id under source,
 * casts it to the field's type and stores it on the target. For each clickable view it also keeps
 * the view in a private field and attaches a debouncing listener that calls the matching handler
 * on target. unbind reverses this once: it clears every target field, detaches each listener and
 * drops the kept views, so the activity holds no references into the layout afterwards.
 */
package kg.checkin.ui.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

/**
 * T lets the same binding serve the activity or a subclass of it, since every assignment goes
 * through fields and methods DetailReservationActivity declares.
 */
public class DetailReservationActivity_ViewBinding<T extends DetailReservationActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null target is how unbind tells that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these six fields holds a view that received a click listener, so unbind can remove
   * exactly those listeners; they stay non-null from construction until unbind.
   */
  private View phoneClickView;

  private View checkClickView;

  private View cancelWrapperClickView;

  private View callWrapperClickView;

  private View deleteClickView;

  private View backClickView;

  /**
   * Must run on the UI thread; source is the root every id is searched under. A missing id or a
   * view of the wrong type makes the Utils lookup throw instead of leaving a field null, and the
   * quoted strings name the field or method for that error message.
   */
  @UiThread
  public DetailReservationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a scratch variable for each clickable view, so each view must be copied into its
    // ClickView field before the variable is reassigned.
    View view;
    target.masterName = Utils.findRequiredViewAsType(source, R.id.master_name, "field 'masterName'", TextView.class);
    target.masterImage = Utils.findRequiredViewAsType(source, R.id.master_image, "field 'masterImage'", ImageView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.service, "field 'txtService'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Found untyped and then cast, rather than with findRequiredViewAsType, because the same View
    // is needed both for the phone field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onPhoneClick'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    phoneClickView = view;
    // The debouncing listener ignores taps that follow a handled one in quick succession, so a
    // fast double tap does not run onPhoneClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'txtComment'", TextView.class);
    target.check_wrapper = Utils.findRequiredViewAsType(source, R.id.check_wrapper, "field 'check_wrapper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'onCheckClick'");
    target.check = Utils.castView(view, R.id.check, "field 'check'", ImageView.class);
    checkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_wrapper, "field 'cancel_wrapper' and method 'onCancelClick'");
    target.cancel_wrapper = Utils.castView(view, R.id.cancel_wrapper, "field 'cancel_wrapper'", LinearLayout.class);
    cancelWrapperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.call_wrapper, "field 'call_wrapper' and method 'onCallClick'");
    target.call_wrapper = Utils.castView(view, R.id.call_wrapper, "field 'call_wrapper'", LinearLayout.class);
    callWrapperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
    target.master_wrapper = Utils.findRequiredViewAsType(source, R.id.master_wrapper, "field 'master_wrapper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    // The back view has no field on the activity; it is looked up only to attach onBackClick, so
    // unbind clears its listener but no target field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backClickView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even if a later step fails, this binding no longer holds
    // the activity.
    this.target = null;

    target.masterName = null;
    target.masterImage = null;
    target.txtService = null;
    target.ratingBar = null;
    target.date = null;
    target.time = null;
    target.address = null;
    target.title = null;
    target.name = null;
    target.phone = null;
    target.txtComment = null;
    target.check_wrapper = null;
    target.check = null;
    target.cancel_wrapper = null;
    target.cancel = null;
    target.call = null;
    target.call_wrapper = null;
    target.master_wrapper = null;
    target.delete = null;

    // Listeners are removed, not just the references dropped, because each anonymous listener
    // captures target and would keep the activity reachable from its view.
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    checkClickView.setOnClickListener(null);
    checkClickView = null;
    cancelWrapperClickView.setOnClickListener(null);
    cancelWrapperClickView = null;
    callWrapperClickView.setOnClickListener(null);
    callWrapperClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}

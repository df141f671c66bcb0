/*
 * Fills the fields of a master reservation row holder with the views of its item layout and clears
 * them again. The constructor resolves each of the ten fields by id under source, checking the
 * view's type for all but statusIcon, and a missing or mistyped view throws right away. unbind
 * nulls the same fields and may run only once. No click listeners are attached here; the adapter
 * sets them on the holder itself.
 */
package kg.checkin.ui.reservation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kg.checkin.R;

public class MasterReservationAdapter$ViewHolder_ViewBinding<T extends MasterReservationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Runs when the holder is built; after it returns every listed holder field is non-null.
   */
  @UiThread
  public MasterReservationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.timeReservation = Utils.findRequiredViewAsType(source, R.id.time_reservation, "field 'timeReservation'", TextView.class);
    target.info_wrapper = Utils.findRequiredViewAsType(source, R.id.info_wrapper, "field 'info_wrapper'", LinearLayout.class);
    target.infoIcon = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoIcon'", ImageView.class);
    target.cancel_wrapper = Utils.findRequiredViewAsType(source, R.id.cancel_wrapper, "field 'cancel_wrapper'", LinearLayout.class);
    target.cancelIcon = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelIcon'", ImageView.class);
    target.check_wrapper = Utils.findRequiredViewAsType(source, R.id.check_wrapper, "field 'check_wrapper'", LinearLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    // Looked up without a type because the field is a plain View; the adapter only changes its
    // background.
    target.statusIcon = Utils.findRequiredView(source, R.id.status_icon, "field 'statusIcon'");
    target.clientName = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'clientName'", TextView.class);
    target.dateReservation = Utils.findRequiredViewAsType(source, R.id.date_reservation, "field 'dateReservation'", TextView.class);
  }

  /**
   * The first call nulls target, so a second call throws IllegalStateException; afterwards every
   * field set above is null again.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeReservation = null;
    target.info_wrapper = null;
    target.infoIcon = null;
    target.cancel_wrapper = null;
    target.cancelIcon = null;
    target.check_wrapper = null;
    target.check = null;
    target.statusIcon = null;
    target.clientName = null;
    target.dateReservation = null;
  }
}

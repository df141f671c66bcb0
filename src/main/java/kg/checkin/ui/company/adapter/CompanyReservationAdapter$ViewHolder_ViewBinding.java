/*
 * Binds the views of one company reservation row to the fields of a
 * CompanyReservationAdapter.ViewHolder, and later clears them. The constructor looks up each view
 * by resource id inside the given source view and stores it on the target. unbind nulls those same
 * fields and drops the target, so a second unbind call fails instead of passing silently.
 */
package kg.checkin.ui.company.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kg.checkin.R;

public class CompanyReservationAdapter$ViewHolder_ViewBinding<T extends CompanyReservationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyReservationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the found view is not the
    // given class. The quoted field name only labels that error message.
    target.timeReservation = Utils.findRequiredViewAsType(source, R.id.time_reservation, "field 'timeReservation'", TextView.class);
    target.info_wrapper = Utils.findRequiredViewAsType(source, R.id.info_wrapper, "field 'info_wrapper'", LinearLayout.class);
    target.infoIcon = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoIcon'", ImageView.class);
    target.cancel_wrapper = Utils.findRequiredViewAsType(source, R.id.cancel_wrapper, "field 'cancel_wrapper'", LinearLayout.class);
    target.cancelIcon = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelIcon'", ImageView.class);
    target.check_wrapper = Utils.findRequiredViewAsType(source, R.id.check_wrapper, "field 'check_wrapper'", LinearLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    // statusIcon is stored as a plain View because the adapter only changes its background.
    target.statusIcon = Utils.findRequiredView(source, R.id.status_icon, "field 'statusIcon'");
    target.clientName = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'clientName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target being null means unbind already ran once, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeReservation = null;
    target.info_wrapper = null;
    target.infoIcon = null;
    target.cancel_wrapper = null;
    target.cancelIcon = null;
    target.check_wrapper = null;
    target.check = null;
    target.statusIcon = null;
    target.clientName = null;

    // Releasing the target lets the holder be collected and marks these bindings as cleared for
    // the check above.
    this.target = null;
  }
}

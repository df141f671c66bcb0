/*
 * Binds and releases the four views of one company row. The constructor looks up each id in the
 * row view and stores the view, cast to the declared type, in the matching holder field. unbind
 * clears those fields and the target.
 */
package kg.checkin.ui.detail_master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kg.checkin.R;

public class CompanyMasterAdapter$OrderViewHolder_ViewBinding<T extends CompanyMasterAdapter.OrderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyMasterAdapter$OrderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field when the row layout
    // lacks the id or the view has a different type.
    target.companyImage = Utils.findRequiredViewAsType(source, R.id.company_image, "field 'companyImage'", ImageView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.icon_call, "field 'call'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.companyImage = null;
    target.company = null;
    target.address = null;
    target.call = null;

    this.target = null;
  }
}

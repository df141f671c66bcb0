/*
 * Binds CompanyInformationFragment's description text and tag container to their views by id, and
 * sets both fields back to null on unbind. ButterKnife.bind in the fragment creates it; a missing
 * view throws at bind time.
 */
package kg.checkin.ui.detail_company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kg.checkin.R;

public class CompanyInformationFragment_ViewBinding<T extends CompanyInformationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyInformationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
    target.categoryTag = Utils.findRequiredViewAsType(source, R.id.categoryTag, "field 'categoryTag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.about = null;
    target.categoryTag = null;

    this.target = null;
  }
}

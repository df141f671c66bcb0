/*
 * Binds MainCompanyActivity's navigation and content fields to views under the given root view,
 * and clears them on unbind. Unbinding drops the target, so a repeated unbind throws
 * IllegalStateException.
 */
package kg.checkin.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kg.checkin.R;

public class MainCompanyActivity_ViewBinding<T extends MainCompanyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainCompanyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the quoted field in the message.
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Set to null by the first unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigation = null;
    target.content = null;

    this.target = null;
  }
}

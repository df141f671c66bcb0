/*
 * Connects the registration activity to its layout. The constructor finds the four TextInputLayout
 * containers by id and stores them in the activity's fields. It then attaches click listeners to
 * the sign-up, existing-account and back controls, which call the matching activity methods. A
 * required lookup throws if the id is absent or has the wrong type. unbind detaches those
 * listeners, nulls the activity's fields and its own target, and throws if called a second time.
 */
package kg.checkin.ui.registration.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class RegistrationActivity_ViewBinding<T extends RegistrationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the sign-up listener.
   */
  private View view2131362123;

  /**
   * Kept so unbind can remove the existing-account listener.
   */
  private View view2131362215;

  /**
   * Kept so unbind can remove the back listener.
   */
  private View view2131361835;

  @UiThread
  public RegistrationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.fullNameContainer = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullNameContainer'", TextInputLayout.class);
    target.phoneContainer = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneContainer'", TextInputLayout.class);
    target.passwordContainer = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordContainer'", TextInputLayout.class);
    target.passwordRepeatContainer = Utils.findRequiredViewAsType(source, R.id.password_repeat, "field 'passwordRepeatContainer'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_up, "method 'onSignUpClick'");
    view2131362123 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSignUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yes_account, "method 'onYesAccountClick'");
    view2131362215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onYesAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131361835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fullNameContainer = null;
    target.phoneContainer = null;
    target.passwordContainer = null;
    target.passwordRepeatContainer = null;

    view2131362123.setOnClickListener(null);
    view2131362123 = null;
    view2131362215.setOnClickListener(null);
    view2131362215 = null;
    view2131361835.setOnClickListener(null);
    view2131361835 = null;

    this.target = null;
  }
}

/*
 * Connects ProfileUpdateActivity to its layout. Required views are looked up by id and stored in
 * the activity's @BindView fields. Five views get debounced click listeners that call the
 * activity's handlers: the date picker, two triggers for the sex dialog, back and save. Views with
 * listeners are also kept privately so that unbind can detach them. unbind clears the activity
 * fields, then every listener, then the target, and a second call throws IllegalStateException.
 */
package kg.checkin.ui.profile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class ProfileUpdateActivity_ViewBinding<T extends ProfileUpdateActivity> implements Unbinder {
  protected T target;

  /**
   * These references exist only for unbind. The sex container, back and save views have no
   * activity field, so these are their only links.
   */
  private View birthdayView;

  private View sexView;

  private View sexContainerView;

  private View backView;

  private View saveView;

  @UiThread
  public ProfileUpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes these lookups throw, and the message names the
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", EditText.class);
    View view;
    // Birthday is both a field and a click target, so one lookup serves the cast and the listener.
    // The label names both uses in a missing-view error.
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onPickDateClick'");
    target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickDateClick();
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.fullNameContainer = Utils.findRequiredViewAsType(source, R.id.full_name_container, "field 'fullNameContainer'", TextInputLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onClickSex'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
    sexView = view;
    // The clicked view is passed on because onClickSex takes a View parameter, unlike
    // onPickDateClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSex(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_container, "method 'onClickSexContainer'");
    sexContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSexContainer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onSave'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check stops a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.title = null;
    target.fullName = null;
    target.birthday = null;
    target.email = null;
    target.fullNameContainer = null;
    target.phone = null;
    target.sex = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous handlers that capture the activity.
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    sexContainerView.setOnClickListener(null);
    sexContainerView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}

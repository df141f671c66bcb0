/*
 * Connects a ProfileFragment to its inflated layout. The constructor looks up required views by
 * id, stores the ones the fragment reads into its fields, and attaches debounced click listeners
 * that pass taps to the fragment's handler methods. Views that carry a listener are also kept in
 * private fields so that unbind can detach them later. The constructor must run on the UI thread
 * once the layout exists, and unbind may run only once, since a second call throws.
 */
package kg.checkin.ui.profile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kg.checkin.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of these six private views holds a view that got a click listener, so unbind can remove
   * it. The logout, setting, security and specialist wrappers have no fragment field, so these are
   * their only references.
   */
  private View changeAvatarView;

  private View settingScheduleWrapperView;

  private View logoutWrapperView;

  private View settingWrapperView;

  private View settingSecurityWrapperView;

  private View settingSpecialistWrapperView;

  @UiThread
  public ProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class. The description string names the field in that error.
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.specialist = Utils.findRequiredViewAsType(source, R.id.specialist, "field 'specialist'", TextView.class);
    target.textModeration = Utils.findRequiredViewAsType(source, R.id.text_moderation, "field 'textModeration'", TextView.class);
    target.infoIcon = Utils.findRequiredViewAsType(source, R.id.info_icon, "field 'infoIcon'", ImageView.class);
    View view;
    // When a view needs both a field and a listener, it is found once, cast for the field and
    // reused for the listener. The description names both uses, so an error points at each.
    view = Utils.findRequiredView(source, R.id.change_avatar, "field 'changeAvatar' and method 'onContainerPhotoClick'");
    target.changeAvatar = Utils.castView(view, R.id.change_avatar, "field 'changeAvatar'", ImageButton.class);
    changeAvatarView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick. This handler
    // ignores the clicked view because onContainerPhotoClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_schedule_wrapper, "field 'settingScheduleWrapper' and method 'onScheduleClick'");
    target.settingScheduleWrapper = Utils.castView(view, R.id.setting_schedule_wrapper, "field 'settingScheduleWrapper'", ConstraintLayout.class);
    settingScheduleWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScheduleClick(p0);
      }
    });
    // From here on the wrappers only receive listeners, and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.logout_wrapper, "method 'onLogOut'");
    logoutWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_wrapper, "method 'onEditClick'");
    settingWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_security_wrapper, "method 'onSecurityClick'");
    settingSecurityWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecurityClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_specialist_wrapper, "method 'onCreateMasterClick'");
    settingSpecialistWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateMasterClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end of unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fullName = null;
    target.avatar = null;
    target.specialist = null;
    target.textModeration = null;
    target.infoIcon = null;
    target.changeAvatar = null;
    target.settingScheduleWrapper = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous handlers that capture the fragment.
    changeAvatarView.setOnClickListener(null);
    changeAvatarView = null;
    settingScheduleWrapperView.setOnClickListener(null);
    settingScheduleWrapperView = null;
    logoutWrapperView.setOnClickListener(null);
    logoutWrapperView = null;
    settingWrapperView.setOnClickListener(null);
    settingWrapperView = null;
    settingSecurityWrapperView.setOnClickListener(null);
    settingSecurityWrapperView = null;
    settingSpecialistWrapperView.setOnClickListener(null);
    settingSpecialistWrapperView = null;

    this.target = null;
  }
}

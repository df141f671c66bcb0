/*
 * Child graph from AppComponent.plus(ChangeModule) that injects the change-password and
 * new-password activities, returning each activity it receives.
 */
package kg.checkin.dagger.change_password;

import dagger.Subcomponent;

import kg.checkin.ui.new_password.view.ChangePasswordActivity;
import kg.checkin.ui.new_password.view.NewPasswordActivity;

@ChangeScope
@Subcomponent(modules = ChangeModule.class)
public interface ChangeComponent {
    ChangePasswordActivity inject(ChangePasswordActivity activity);

    NewPasswordActivity inject(NewPasswordActivity activity);
}

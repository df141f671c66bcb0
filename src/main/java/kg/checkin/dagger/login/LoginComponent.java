/*
 * Subcomponent that injects LoginActivity with the bindings declared in LoginModule.
 */
package kg.checkin.dagger.login;

import dagger.Subcomponent;

import kg.checkin.ui.login.view.LoginActivity;

@Subcomponent(modules = {LoginModule.class})
@LoginScope
public interface LoginComponent {
    LoginActivity inject(LoginActivity loginActivity);
}

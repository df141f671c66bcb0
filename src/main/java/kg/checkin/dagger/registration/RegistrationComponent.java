/*
 * Dagger subcomponent, under the registration scope, that injects RegistrationActivity from
 * RegistrationModule's bindings.
 */
package kg.checkin.dagger.registration;

import dagger.Subcomponent;

import kg.checkin.ui.registration.view.RegistrationActivity;

@RegistrationScope
@Subcomponent(
    modules = { RegistrationModule.class }
)
public interface RegistrationComponent {

  RegistrationActivity inject(RegistrationActivity target);
}

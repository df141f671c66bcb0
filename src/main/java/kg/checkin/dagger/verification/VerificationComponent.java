/*
 * Dagger subcomponent tied to VerificationScope that fills a VerificationActivity's injected
 * members from VerificationModule and returns that same activity.
 */
package kg.checkin.dagger.verification;

import dagger.Subcomponent;

import kg.checkin.ui.verification.view.VerificationActivity;

@VerificationScope
@Subcomponent(modules = {VerificationModule.class})
public interface VerificationComponent {

    VerificationActivity inject(VerificationActivity verificationActivity);

}

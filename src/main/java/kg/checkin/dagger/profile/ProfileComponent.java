/*
 * Dagger subcomponent, under the profile scope, that injects ProfileFragment and
 * ProfileUpdateActivity using ProfileModule's presenter binding.
 */
package kg.checkin.dagger.profile;

import dagger.Subcomponent;

import kg.checkin.ui.profile.view.ProfileFragment;
import kg.checkin.ui.profile.view.ProfileUpdateActivity;

@ProfileScope
@Subcomponent(
    modules = { ProfileModule.class }
)
public interface ProfileComponent {

  ProfileFragment inject(ProfileFragment target);

  ProfileUpdateActivity inject(ProfileUpdateActivity target);
}

/*
 * Dagger subcomponent, under the restore scope, that injects RestoreActivity using RestoreModule's
 * bindings.
 */
package kg.checkin.dagger.restore;

import dagger.Subcomponent;

import kg.checkin.ui.restore.view.RestoreActivity;

@RestoreScope
@Subcomponent(
    modules = { RestoreModule.class }
)
public interface RestoreComponent {

  RestoreActivity inject(RestoreActivity target);
}

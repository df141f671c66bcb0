/*
 * Subcomponent that injects HomeFragment with bindings from HomeModule.
 */
package kg.checkin.dagger.home;

import dagger.Subcomponent;

import kg.checkin.ui.home.view.HomeFragment;

@Subcomponent(modules = HomeModule.class)
@HomeScope
public interface HomeComponent {
    HomeFragment inject(HomeFragment homeFragment);
}

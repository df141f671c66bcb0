/*
 * Declares a Dagger subcomponent, under the company scope, that fills the injected fields of
 * CompanyActivity and three company fragments from CompanyModule's bindings and from whatever its
 * parent graph exposes.
 */
package kg.checkin.dagger.my_company;

import dagger.Subcomponent;

import kg.checkin.ui.company.CompanyActivity;
import kg.checkin.ui.company.CompanyFragment;
import kg.checkin.ui.company.CompanyMastersFragment;
import kg.checkin.ui.company.CompanyReservationFragment;

@CompanyScope
@Subcomponent(
    modules = { CompanyModule.class }
)
public interface CompanyComponent {

  // Each inject method hands back the same target it received, with its fields already set.
  CompanyActivity inject(CompanyActivity target);

  CompanyFragment inject(CompanyFragment target);

  CompanyMastersFragment inject(CompanyMastersFragment target);

  CompanyReservationFragment inject(CompanyReservationFragment target);
}

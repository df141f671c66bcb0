/*
 * Declares the app's root dependency graph: a singleton-scoped Dagger component built from
 * AppModule and NetworkModule, with one factory method for each feature subcomponent. Callers
 * build this component once. They then call the matching plus overload with a new feature module
 * to get a subcomponent that sees every binding of this graph plus that module's own. The feature
 * modules' presenter methods ask for Context and CheckinService without binding them, so those
 * values resolve from this parent graph.
 */
package kg.checkin.dagger.app;

import dagger.Component;

import javax.inject.Singleton;

import kg.checkin.dagger.NetworkModule;
import kg.checkin.dagger.category.CategoryComponent;
import kg.checkin.dagger.category.CategoryModule;
import kg.checkin.dagger.change_password.ChangeComponent;
import kg.checkin.dagger.change_password.ChangeModule;
import kg.checkin.dagger.create_master.CreateMasterComponent;
import kg.checkin.dagger.create_master.CreateMasterModule;
import kg.checkin.dagger.create_reservation.CreateReservationComponent;
import kg.checkin.dagger.create_reservation.CreateReservationModule;
import kg.checkin.dagger.detail.DetailComponent;
import kg.checkin.dagger.detail.DetailModule;
import kg.checkin.dagger.detial_company.CompanyDetailComponent;
import kg.checkin.dagger.detial_company.CompanyDetailModule;
import kg.checkin.dagger.home.HomeComponent;
import kg.checkin.dagger.home.HomeModule;
import kg.checkin.dagger.login.LoginComponent;
import kg.checkin.dagger.login.LoginModule;
import kg.checkin.dagger.my_company.CompanyComponent;
import kg.checkin.dagger.my_company.CompanyModule;
import kg.checkin.dagger.profile.ProfileComponent;
import kg.checkin.dagger.profile.ProfileModule;
import kg.checkin.dagger.registration.RegistrationComponent;
import kg.checkin.dagger.registration.RegistrationModule;
import kg.checkin.dagger.reservation.ReservationComponent;
import kg.checkin.dagger.reservation.ReservationModule;
import kg.checkin.dagger.restore.RestoreComponent;
import kg.checkin.dagger.restore.RestoreModule;
import kg.checkin.dagger.search.SearchComponent;
import kg.checkin.dagger.search.SearchModule;
import kg.checkin.dagger.shcedule.ScheduleComponent;
import kg.checkin.dagger.shcedule.ScheduleModule;
import kg.checkin.dagger.shcedule_master.ScheduleMasterComponent;
import kg.checkin.dagger.shcedule_master.ScheduleMasterModule;
import kg.checkin.dagger.update_master.UpdateMasterComponent;
import kg.checkin.dagger.update_master.UpdateMasterModule;
import kg.checkin.dagger.verification.VerificationComponent;
import kg.checkin.dagger.verification.VerificationModule;

/**
 * Singleton bindings from AppModule and NetworkModule are created once per instance of this
 * component and shared by every subcomponent opened from it, so the app must keep a single
 * instance.
 */
@Singleton
@Component(modules = {AppModule.class, NetworkModule.class})
public interface AppComponent {

    // Only the module parameter type tells these overloads apart; passing a new module instance
    // gives an independent subcomponent with its own scope.
    ChangeComponent plus(ChangeModule module);

    CreateMasterComponent plus(CreateMasterModule module);

    DetailComponent plus(DetailModule module);

    HomeComponent plus(HomeModule module);

    CategoryComponent plus(CategoryModule module);

    CompanyComponent plus(CompanyModule module);

    CompanyDetailComponent plus(CompanyDetailModule module);

    VerificationComponent plus(VerificationModule module);

    LoginComponent plus(LoginModule module);

    RegistrationComponent plus(RegistrationModule module);

    RestoreComponent plus(RestoreModule module);

    ProfileComponent plus(ProfileModule module);

    ReservationComponent plus(ReservationModule module);

    CreateReservationComponent plus(CreateReservationModule module);

    ScheduleMasterComponent plus(ScheduleMasterModule module);

    SearchComponent plus(SearchModule module);

    // The parameter name differs from the other overloads but has no effect; the type alone picks
    // the subcomponent.
    UpdateMasterComponent plus(UpdateMasterModule updateMasterModule);

    ScheduleComponent plus(ScheduleModule scheduleModule);

}

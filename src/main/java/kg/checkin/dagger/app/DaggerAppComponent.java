/*
 * Builds the app's dependency graph with Dagger: one object holds a single cached chain of network
 * objects (logging interceptor, HTTP client, RxJava call adapter, Gson converter, Retrofit and the
 * CheckinService API) plus an application Context. Each plus(...) call opens a child component for
 * one feature module. Construction goes through Builder.build, which requires an AppModule, fills
 * in a default NetworkModule and then runs initialize to wire the providers in dependency order.
 * Every child component is an inner class that reads the outer provideContextProvider and
 * provideServiceProvider, so all screens injected from one root share the same Context and service
 * objects while presenter providers are built per child. A screen calls inject on its child, which
 * fills the screen's injected fields through a MembersInjector and returns that same object.
 */
package kg.checkin.dagger.app;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.business.login.ILoginInteractor;
import kg.checkin.dagger.NetworkModule;
import kg.checkin.dagger.NetworkModule_ProvideClientFactory;
import kg.checkin.dagger.NetworkModule_ProvideGsonFactory;
import kg.checkin.dagger.NetworkModule_ProvideLoggerFactory;
import kg.checkin.dagger.NetworkModule_ProvideRetrofitFactory;
import kg.checkin.dagger.NetworkModule_ProvideRxAdapterFactory;
import kg.checkin.dagger.NetworkModule_ProvideServiceFactory;
import kg.checkin.dagger.category.CategoryComponent;
import kg.checkin.dagger.category.CategoryModule;
import kg.checkin.dagger.category.CategoryModule_ProvidePresenterFactory;
import kg.checkin.dagger.change_password.ChangeComponent;
import kg.checkin.dagger.change_password.ChangeModule;
import kg.checkin.dagger.change_password.ChangeModule_ProvidePresenterFactory;
import kg.checkin.dagger.create_master.CreateMasterComponent;
import kg.checkin.dagger.create_master.CreateMasterModule;
import kg.checkin.dagger.create_master.CreateMasterModule_ProvidePresenterFactory;
import kg.checkin.dagger.create_reservation.CreateReservationComponent;
import kg.checkin.dagger.create_reservation.CreateReservationModule;
import kg.checkin.dagger.create_reservation.CreateReservationModule_ProvidePresenterFactory;
import kg.checkin.dagger.detail.DetailComponent;
import kg.checkin.dagger.detail.DetailModule;
import kg.checkin.dagger.detail.DetailModule_ProvidePresenterFactory;
import kg.checkin.dagger.detial_company.CompanyDetailComponent;
import kg.checkin.dagger.detial_company.CompanyDetailModule;
import kg.checkin.dagger.detial_company.CompanyDetailModule_ProvidePresenterFactory;
import kg.checkin.dagger.home.HomeComponent;
import kg.checkin.dagger.home.HomeModule;
import kg.checkin.dagger.home.HomeModule_ProvidePresenterFactory;
import kg.checkin.dagger.login.LoginComponent;
import kg.checkin.dagger.login.LoginModule;
import kg.checkin.dagger.login.LoginModule_ProvideInteractorFactory;
import kg.checkin.dagger.login.LoginModule_ProvidePresenterFactory;
import kg.checkin.dagger.my_company.CompanyComponent;
import kg.checkin.dagger.my_company.CompanyModule;
import kg.checkin.dagger.my_company.CompanyModule_ProvidePresenterFactory;
import kg.checkin.dagger.profile.ProfileComponent;
import kg.checkin.dagger.profile.ProfileModule;
import kg.checkin.dagger.profile.ProfileModule_ProvidePresenterFactory;
import kg.checkin.dagger.registration.RegistrationComponent;
import kg.checkin.dagger.registration.RegistrationModule;
import kg.checkin.dagger.registration.RegistrationModule_ProvidePresenterFactory;
import kg.checkin.dagger.reservation.ReservationComponent;
import kg.checkin.dagger.reservation.ReservationModule;
import kg.checkin.dagger.reservation.ReservationModule_ProvidePresenterFactory;
import kg.checkin.dagger.restore.RestoreComponent;
import kg.checkin.dagger.restore.RestoreModule;
import kg.checkin.dagger.restore.RestoreModule_ProvidePresenterFactory;
import kg.checkin.dagger.search.SearchComponent;
import kg.checkin.dagger.search.SearchModule;
import kg.checkin.dagger.search.SearchModule_ProvidePresenterFactory;
import kg.checkin.dagger.shcedule.ScheduleComponent;
import kg.checkin.dagger.shcedule.ScheduleModule;
import kg.checkin.dagger.shcedule.ScheduleModule_ProvidePresenterFactory;
import kg.checkin.dagger.shcedule_master.ScheduleMasterComponent;
import kg.checkin.dagger.shcedule_master.ScheduleMasterModule;
import kg.checkin.dagger.shcedule_master.ScheduleMasterModule_ProvidePresenterFactory;
import kg.checkin.dagger.update_master.UpdateMasterComponent;
import kg.checkin.dagger.update_master.UpdateMasterModule;
import kg.checkin.dagger.update_master.UpdateMasterModule_ProvidePresenterFactory;
import kg.checkin.dagger.verification.VerificationComponent;
import kg.checkin.dagger.verification.VerificationModule;
import kg.checkin.dagger.verification.VerificationModule_ProvidePresenterFactory;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.category.CategoryActivity;
import kg.checkin.ui.category.CategoryActivity_MembersInjector;
import kg.checkin.ui.category.CategoryFragment;
import kg.checkin.ui.category.CategoryFragment_MembersInjector;
import kg.checkin.ui.category.SubcategoryActivity;
import kg.checkin.ui.category.SubcategoryActivity_MembersInjector;
import kg.checkin.ui.category.presenter.ICategoryPresenter;
import kg.checkin.ui.company.CompanyActivity;
import kg.checkin.ui.company.CompanyActivity_MembersInjector;
import kg.checkin.ui.company.CompanyFragment;
import kg.checkin.ui.company.CompanyFragment_MembersInjector;
import kg.checkin.ui.company.CompanyMastersFragment;
import kg.checkin.ui.company.CompanyMastersFragment_MembersInjector;
import kg.checkin.ui.company.CompanyReservationFragment;
import kg.checkin.ui.company.CompanyReservationFragment_MembersInjector;
import kg.checkin.ui.company.presenter.IMyCompanyPresenter;
import kg.checkin.ui.create_master.fragment.CreateInformationFragment;
import kg.checkin.ui.create_master.fragment.CreateInformationFragment_MembersInjector;
import kg.checkin.ui.create_master.fragment.CreateMediaFilesFragment;
import kg.checkin.ui.create_master.fragment.CreateMediaFilesFragment_MembersInjector;
import kg.checkin.ui.create_master.presenter.ICreateMasterPresenter;
import kg.checkin.ui.create_master.view.CreateMasterActivity;
import kg.checkin.ui.create_master.view.CreateMasterActivity_MembersInjector;
import kg.checkin.ui.create_reservation.CreateReservationActivity;
import kg.checkin.ui.create_reservation.CreateReservationActivity_MembersInjector;
import kg.checkin.ui.create_reservation.presenter.ICreateReservationPresenter;
import kg.checkin.ui.detail_company.fragment.CompanySpecialistFragment;
import kg.checkin.ui.detail_company.fragment.CompanySpecialistFragment_MembersInjector;
import kg.checkin.ui.detail_company.presenter.ICompanyDetailPresenter;
import kg.checkin.ui.detail_company.view.DetailCompanyActivity;
import kg.checkin.ui.detail_company.view.DetailCompanyActivity_MembersInjector;
import kg.checkin.ui.detail_master.fragment.FeedbackFragment;
import kg.checkin.ui.detail_master.fragment.FeedbackFragment_MembersInjector;
import kg.checkin.ui.detail_master.presenter.IDetailPresenter;
import kg.checkin.ui.detail_master.view.DetailMasterActivity;
import kg.checkin.ui.detail_master.view.DetailMasterActivity_MembersInjector;
import kg.checkin.ui.home.presenter.IHomePresenter;
import kg.checkin.ui.home.view.HomeFragment;
import kg.checkin.ui.home.view.HomeFragment_MembersInjector;
import kg.checkin.ui.login.presenter.ILoginPresenter;
import kg.checkin.ui.login.view.LoginActivity;
import kg.checkin.ui.login.view.LoginActivity_MembersInjector;
import kg.checkin.ui.new_password.presenter.IChangePresenter;
import kg.checkin.ui.new_password.view.ChangePasswordActivity;
import kg.checkin.ui.new_password.view.ChangePasswordActivity_MembersInjector;
import kg.checkin.ui.new_password.view.NewPasswordActivity;
import kg.checkin.ui.new_password.view.NewPasswordActivity_MembersInjector;
import kg.checkin.ui.profile.presenter.IProfilePresenter;
import kg.checkin.ui.profile.view.ProfileFragment;
import kg.checkin.ui.profile.view.ProfileFragment_MembersInjector;
import kg.checkin.ui.profile.view.ProfileUpdateActivity;
import kg.checkin.ui.profile.view.ProfileUpdateActivity_MembersInjector;
import kg.checkin.ui.registration.presenter.IRegistrationPresenter;
import kg.checkin.ui.registration.view.RegistrationActivity;
import kg.checkin.ui.registration.view.RegistrationActivity_MembersInjector;
import kg.checkin.ui.reservation.DetailReservationActivity;
import kg.checkin.ui.reservation.DetailReservationActivity_MembersInjector;
import kg.checkin.ui.reservation.fragment.MyReservationFragment;
import kg.checkin.ui.reservation.fragment.MyReservationFragment_MembersInjector;
import kg.checkin.ui.reservation.fragment.ReservationMasterFragment;
import kg.checkin.ui.reservation.fragment.ReservationMasterFragment_MembersInjector;
import kg.checkin.ui.reservation.presenter.IMyReservationPresenter;
import kg.checkin.ui.reservation.view.ReservationFragment;
import kg.checkin.ui.restore.presenter.IRestorePresenter;
import kg.checkin.ui.restore.view.RestoreActivity;
import kg.checkin.ui.restore.view.RestoreActivity_MembersInjector;
import kg.checkin.ui.schedule.presenter.ISchedulePresenter;
import kg.checkin.ui.schedule.view.ScheduleActivity;
import kg.checkin.ui.schedule.view.ScheduleActivity_MembersInjector;
import kg.checkin.ui.schedule_settings.fragment.ExceptionsFragment;
import kg.checkin.ui.schedule_settings.fragment.ExceptionsFragment_MembersInjector;
import kg.checkin.ui.schedule_settings.fragment.ScheduleSettingsFragment;
import kg.checkin.ui.schedule_settings.fragment.ScheduleSettingsFragment_MembersInjector;
import kg.checkin.ui.schedule_settings.fragment.WeekendFragment;
import kg.checkin.ui.schedule_settings.fragment.WeekendFragment_MembersInjector;
import kg.checkin.ui.schedule_settings.presenter.IScheduleSettingsPresenter;
import kg.checkin.ui.search.fragment.CompanySearchFragment;
import kg.checkin.ui.search.fragment.CompanySearchFragment_MembersInjector;
import kg.checkin.ui.search.fragment.MasterSearchFragment;
import kg.checkin.ui.search.fragment.MasterSearchFragment_MembersInjector;
import kg.checkin.ui.search.presenter.ISearchPresenter;
import kg.checkin.ui.search.view.SearchActivity;
import kg.checkin.ui.search.view.SearchMedicineFragment;
import kg.checkin.ui.search.view.SearchMedicineFragment_MembersInjector;
import kg.checkin.ui.update_master.fragment.UpdateInformationFragment;
import kg.checkin.ui.update_master.fragment.UpdateInformationFragment_MembersInjector;
import kg.checkin.ui.update_master.fragment.UpdateMediaFilesFragment;
import kg.checkin.ui.update_master.fragment.UpdateMediaFilesFragment_MembersInjector;
import kg.checkin.ui.update_master.presenter.IUpdateMasterPresenter;
import kg.checkin.ui.update_master.view.UpdateMasterActivity;
import kg.checkin.ui.update_master.view.UpdateMasterActivity_MembersInjector;
import kg.checkin.ui.verification.presenter.IVerificationPresenter;
import kg.checkin.ui.verification.view.VerificationActivity;
import kg.checkin.ui.verification.view.VerificationActivity_MembersInjector;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Root component behind AppComponent. Its fields hold only the app-wide providers; they are
 * assigned once, inside initialize during construction, and the child classes below only read
 * them.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached provider of the HTTP logging interceptor. The client factory receives this provider, so
   * it has to be assigned before provideClientProvider.
   */
  private Provider<HttpLoggingInterceptor> provideLoggerProvider;

  /**
   * Cached Context taken from AppModule. It goes to the client factory here, to every child
   * component's presenter factory, and to the login interactor factory.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Cached OkHttpClient built from the logger and Context providers. In this class its only
   * consumer is the Retrofit factory.
   */
  private Provider<OkHttpClient> provideClientProvider;

  /**
   * Cached RxJava2 call adapter factory. It needs nothing but the NetworkModule and is one of the
   * three inputs to Retrofit.
   */
  private Provider<RxJava2CallAdapterFactory> provideRxAdapterProvider;

  /**
   * Cached Gson converter factory. It needs only the NetworkModule and is the third input to the
   * Retrofit factory.
   */
  private Provider<GsonConverterFactory> provideGsonProvider;

  /**
   * Cached Retrofit built from the client, adapter and converter providers. The service factory is
   * its only reader here.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Cached CheckinService, the end of the network chain. Every child component hands this provider
   * to its presenter factory, and the login child also hands it to its interactor factory, so all
   * of them reach the same service object.
   */
  private Provider<CheckinService> provideServiceProvider;

  /**
   * Private, so instances come only from Builder.build. By then build has checked that appModule
   * is set and has filled networkModule with a default, and initialize reads both straight from
   * the builder.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Start here to create the graph: set appModule on the returned Builder (required), optionally
   * set networkModule, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the seven root providers in dependency order. Each factory receives provider objects,
   * not values, so any provider field passed in must already be assigned. Moving the client
   * assignment above the logger one, for example, would hand a null provider to the client
   * factory. DoubleCheck defers each call into its factory until the first get and returns the
   * cached value on later calls.
   */
  private void initialize(final Builder builder) {
    // Depends only on the module, so it can come first.
    this.provideLoggerProvider =
        DoubleCheck.provider(NetworkModule_ProvideLoggerFactory.create(builder.networkModule));

    // Context comes from AppModule, which build guarantees is non-null. The client factory below
    // needs this provider to be set already.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));

    // Uses both providers above. DoubleCheck makes every get return the same client, so Retrofit
    // and anything else built on it share one OkHttpClient.
    this.provideClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideClientFactory.create(
                builder.networkModule, provideLoggerProvider, provideContextProvider));

    // No provider inputs, so its place only has to be before the Retrofit assignment.
    this.provideRxAdapterProvider =
        DoubleCheck.provider(NetworkModule_ProvideRxAdapterFactory.create(builder.networkModule));

    // Like the adapter, this only has to be set before Retrofit is wired.
    this.provideGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));

    // Takes the client, adapter and converter providers, so it must follow all three assignments
    // above.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule,
                provideClientProvider,
                provideRxAdapterProvider,
                provideGsonProvider));

    // Last in the chain because it wraps the Retrofit provider. Child components read this field
    // only when plus is called on a finished instance, so it is always set by the time they use
    // it.
    this.provideServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideServiceFactory.create(builder.networkModule, provideRetrofitProvider));
  }

  /**
   * Each plus call builds a new child with its own presenter provider and injectors. Calling it
   * twice with the same module gives two separate children, and both still draw Context and
   * CheckinService from this root's cached providers.
   */
  @Override
  public LoginComponent plus(LoginModule loginModule) {
    return new LoginComponentImpl(loginModule);
  }

  /**
   * Same pattern as login, but the registration child has no interactor step. Its presenter
   * factory gets only Context and the service.
   */
  @Override
  public RegistrationComponent plus(RegistrationModule registrationModule) {
    return new RegistrationComponentImpl(registrationModule);
  }

  @Override
  public VerificationComponent plus(VerificationModule verificationModule) {
    return new VerificationComponentImpl(verificationModule);
  }

  /**
   * The home child injects only HomeFragment.
   */
  @Override
  public HomeComponent plus(HomeModule homeModule) {
    return new HomeComponentImpl(homeModule);
  }

  @Override
  public ProfileComponent plus(ProfileModule profileModule) {
    return new ProfileComponentImpl(profileModule);
  }

  @Override
  public RestoreComponent plus(RestoreModule restoreModule) {
    return new RestoreComponentImpl(restoreModule);
  }

  @Override
  public ChangeComponent plus(ChangeModule changeModule) {
    return new ChangeComponentImpl(changeModule);
  }

  /**
   * The detail child serves two screens, DetailMasterActivity and FeedbackFragment, from one
   * presenter provider.
   */
  @Override
  public DetailComponent plus(DetailModule detailModule) {
    return new DetailComponentImpl(detailModule);
  }

  @Override
  public CompanyDetailComponent plus(CompanyDetailModule companyDetailModule) {
    return new CompanyDetailComponentImpl(companyDetailModule);
  }

  @Override
  public CategoryComponent plus(CategoryModule categoryModule) {
    return new CategoryComponentImpl(categoryModule);
  }

  /**
   * The search child has three inject methods. One of them, for SearchActivity, writes no fields.
   */
  @Override
  public SearchComponent plus(SearchModule searchModule) {
    return new SearchComponentImpl(searchModule);
  }

  @Override
  public ScheduleComponent plus(ScheduleModule scheduleModule) {
    return new ScheduleComponentImpl(scheduleModule);
  }

  @Override
  public CreateMasterComponent plus(CreateMasterModule createMasterModule) {
    return new CreateMasterComponentImpl(createMasterModule);
  }

  @Override
  public UpdateMasterComponent plus(UpdateMasterModule updateMasterModule) {
    return new UpdateMasterComponentImpl(updateMasterModule);
  }

  @Override
  public CreateReservationComponent plus(CreateReservationModule createReservationModule) {
    return new CreateReservationComponentImpl(createReservationModule);
  }

  /**
   * The reservation child has four inject methods. The one for ReservationFragment writes no
   * fields.
   */
  @Override
  public ReservationComponent plus(ReservationModule reservationModule) {
    return new ReservationComponentImpl(reservationModule);
  }

  @Override
  public ScheduleMasterComponent plus(ScheduleMasterModule scheduleMasterModule) {
    return new ScheduleMasterComponentImpl(scheduleMasterModule);
  }

  @Override
  public CompanyComponent plus(CompanyModule companyModule) {
    return new CompanyComponentImpl(companyModule);
  }

  /**
   * Login child. It is the only child here that builds an interactor, and its presenter factory
   * receives that interactor along with Context and the service.
   */
  private final class LoginComponentImpl implements LoginComponent {
    private final LoginModule loginModule;

    /**
     * Not wrapped in DoubleCheck, so this child adds no caching of its own. Each get goes back to
     * the factory, which reads the service and Context through the root's cached providers.
     */
    private Provider<ILoginInteractor> provideInteractorProvider;

    private Provider<ILoginPresenter> providePresenterProvider;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private LoginComponentImpl(LoginModule loginModuleParam) {
      // Preconditions.checkNotNull throws NullPointerException for a null module. The exception
      // comes before initialize runs, so plus fails without returning a half-wired child.
      this.loginModule = Preconditions.checkNotNull(loginModuleParam);
      initialize(loginModuleParam);
    }

    private void initialize(final LoginModule loginModuleParam) {
      // Must be assigned before the presenter provider below, because it is one of that factory's
      // inputs. The service and Context providers come from the enclosing root instance.
      this.provideInteractorProvider =
          LoginModule_ProvideInteractorFactory.create(
              loginModuleParam, provideServiceProvider, provideContextProvider);

      // Built after the interactor provider so the interactor can be passed in. Context and
      // service are the root's cached providers, so the presenter and the interactor see the same
      // service object.
      this.providePresenterProvider =
          LoginModule_ProvidePresenterFactory.create(
              loginModuleParam,
              provideInteractorProvider,
              provideContextProvider,
              provideServiceProvider);

      // Set last because it needs the presenter provider. inject uses it to fill LoginActivity's
      // fields.
      this.loginActivityMembersInjector =
          LoginActivity_MembersInjector.create(providePresenterProvider);
    }

    /**
     * Fills the activity's injected members from the presenter provider and returns the same
     * reference, so the caller can chain on it or ignore the result.
     */
    @Override
    public LoginActivity inject(LoginActivity loginActivity) {
      loginActivityMembersInjector.injectMembers(loginActivity);
      return loginActivity;
    }
  }

  /**
   * Registration child. One presenter provider feeds one activity injector.
   */
  private final class RegistrationComponentImpl implements RegistrationComponent {
    private final RegistrationModule registrationModule;

    private Provider<IRegistrationPresenter> providePresenterProvider;

    private MembersInjector<RegistrationActivity> registrationActivityMembersInjector;

    private RegistrationComponentImpl(RegistrationModule registrationModuleParam) {
      this.registrationModule = Preconditions.checkNotNull(registrationModuleParam);
      initialize(registrationModuleParam);
    }

    /**
     * Presenter provider first, then the injector that consumes it. Reversing them would give the
     * injector a null provider.
     */
    private void initialize(final RegistrationModule registrationModuleParam) {
      this.providePresenterProvider =
          RegistrationModule_ProvidePresenterFactory.create(
              registrationModuleParam, provideContextProvider, provideServiceProvider);

      this.registrationActivityMembersInjector =
          RegistrationActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public RegistrationActivity inject(RegistrationActivity registrationActivity) {
      registrationActivityMembersInjector.injectMembers(registrationActivity);
      return registrationActivity;
    }
  }

  /**
   * Verification child. It has the same two-step wiring as registration: presenter from Context
   * and service, then an injector for VerificationActivity.
   */
  private final class VerificationComponentImpl implements VerificationComponent {
    private final VerificationModule verificationModule;

    private Provider<IVerificationPresenter> providePresenterProvider;

    private MembersInjector<VerificationActivity> verificationActivityMembersInjector;

    private VerificationComponentImpl(VerificationModule verificationModuleParam) {
      this.verificationModule = Preconditions.checkNotNull(verificationModuleParam);
      initialize(verificationModuleParam);
    }

    private void initialize(final VerificationModule verificationModuleParam) {
      this.providePresenterProvider =
          VerificationModule_ProvidePresenterFactory.create(
              verificationModuleParam, provideContextProvider, provideServiceProvider);

      this.verificationActivityMembersInjector =
          VerificationActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public VerificationActivity inject(VerificationActivity verificationActivity) {
      verificationActivityMembersInjector.injectMembers(verificationActivity);
      return verificationActivity;
    }
  }

  /**
   * Home child. It wires a single fragment injector to a presenter built from Context and the
   * service.
   */
  private final class HomeComponentImpl implements HomeComponent {
    private final HomeModule homeModule;

    private Provider<IHomePresenter> providePresenterProvider;

    private MembersInjector<HomeFragment> homeFragmentMembersInjector;

    private HomeComponentImpl(HomeModule homeModuleParam) {
      this.homeModule = Preconditions.checkNotNull(homeModuleParam);
      initialize(homeModuleParam);
    }

    /**
     * The injector is created from the presenter provider, so the order of these two assignments
     * matters.
     */
    private void initialize(final HomeModule homeModuleParam) {
      this.providePresenterProvider =
          HomeModule_ProvidePresenterFactory.create(
              homeModuleParam, provideContextProvider, provideServiceProvider);

      this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public HomeFragment inject(HomeFragment homeFragment) {
      homeFragmentMembersInjector.injectMembers(homeFragment);
      return homeFragment;
    }
  }

  /**
   * Profile child serving two screens, ProfileFragment and ProfileUpdateActivity, from one
   * presenter provider.
   */
  private final class ProfileComponentImpl implements ProfileComponent {
    private final ProfileModule profileModule;

    private Provider<IProfilePresenter> providePresenterProvider;

    private MembersInjector<ProfileFragment> profileFragmentMembersInjector;

    private MembersInjector<ProfileUpdateActivity> profileUpdateActivityMembersInjector;

    private ProfileComponentImpl(ProfileModule profileModuleParam) {
      this.profileModule = Preconditions.checkNotNull(profileModuleParam);
      initialize(profileModuleParam);
    }

    private void initialize(final ProfileModule profileModuleParam) {
      // Both injectors below take this same provider. Because it is not wrapped in DoubleCheck,
      // this child does not itself make the fragment and the activity share one presenter object.
      this.providePresenterProvider =
          ProfileModule_ProvidePresenterFactory.create(
              profileModuleParam, provideContextProvider, provideServiceProvider);

      this.profileFragmentMembersInjector =
          ProfileFragment_MembersInjector.create(providePresenterProvider);

      this.profileUpdateActivityMembersInjector =
          ProfileUpdateActivity_MembersInjector.create(providePresenterProvider);
    }

    /**
     * Two inject overloads exist here. Java picks one by the argument's static type, so a
     * ProfileFragment and a ProfileUpdateActivity each reach their own injector.
     */
    @Override
    public ProfileFragment inject(ProfileFragment profileFragment) {
      profileFragmentMembersInjector.injectMembers(profileFragment);
      return profileFragment;
    }

    @Override
    public ProfileUpdateActivity inject(ProfileUpdateActivity profileUpdateActivity) {
      profileUpdateActivityMembersInjector.injectMembers(profileUpdateActivity);
      return profileUpdateActivity;
    }
  }

  /**
   * Restore child with a single RestoreActivity injector.
   */
  private final class RestoreComponentImpl implements RestoreComponent {
    private final RestoreModule restoreModule;

    private Provider<IRestorePresenter> providePresenterProvider;

    private MembersInjector<RestoreActivity> restoreActivityMembersInjector;

    private RestoreComponentImpl(RestoreModule restoreModuleParam) {
      this.restoreModule = Preconditions.checkNotNull(restoreModuleParam);
      initialize(restoreModuleParam);
    }

    /**
     * Same order rule as the other children: the presenter provider must exist before the injector
     * that wraps it.
     */
    private void initialize(final RestoreModule restoreModuleParam) {
      this.providePresenterProvider =
          RestoreModule_ProvidePresenterFactory.create(
              restoreModuleParam, provideContextProvider, provideServiceProvider);

      this.restoreActivityMembersInjector =
          RestoreActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public RestoreActivity inject(RestoreActivity restoreActivity) {
      restoreActivityMembersInjector.injectMembers(restoreActivity);
      return restoreActivity;
    }
  }

  /**
   * Password child serving both NewPasswordActivity and ChangePasswordActivity from one
   * IChangePresenter provider.
   */
  private final class ChangeComponentImpl implements ChangeComponent {
    private final ChangeModule changeModule;

    private Provider<IChangePresenter> providePresenterProvider;

    private MembersInjector<NewPasswordActivity> newPasswordActivityMembersInjector;

    private MembersInjector<ChangePasswordActivity> changePasswordActivityMembersInjector;

    private ChangeComponentImpl(ChangeModule changeModuleParam) {
      this.changeModule = Preconditions.checkNotNull(changeModuleParam);
      initialize(changeModuleParam);
    }

    /**
     * Both activity injectors are built from this one provider. Neither activity can receive a
     * presenter whose type differs from the other's.
     */
    private void initialize(final ChangeModule changeModuleParam) {
      this.providePresenterProvider =
          ChangeModule_ProvidePresenterFactory.create(
              changeModuleParam, provideContextProvider, provideServiceProvider);

      this.newPasswordActivityMembersInjector =
          NewPasswordActivity_MembersInjector.create(providePresenterProvider);

      this.changePasswordActivityMembersInjector =
          ChangePasswordActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public NewPasswordActivity inject(NewPasswordActivity newPasswordActivity) {
      newPasswordActivityMembersInjector.injectMembers(newPasswordActivity);
      return newPasswordActivity;
    }

    @Override
    public ChangePasswordActivity inject(ChangePasswordActivity changePasswordActivity) {
      changePasswordActivityMembersInjector.injectMembers(changePasswordActivity);
      return changePasswordActivity;
    }
  }

  /**
   * Detail child covering DetailMasterActivity and FeedbackFragment through one IDetailPresenter
   * provider.
   */
  private final class DetailComponentImpl implements DetailComponent {
    private final DetailModule detailModule;

    private Provider<IDetailPresenter> providePresenterProvider;

    private MembersInjector<DetailMasterActivity> detailMasterActivityMembersInjector;

    private MembersInjector<FeedbackFragment> feedbackFragmentMembersInjector;

    private DetailComponentImpl(DetailModule detailModuleParam) {
      this.detailModule = Preconditions.checkNotNull(detailModuleParam);
      initialize(detailModuleParam);
    }

    /**
     * The presenter provider is assigned first; the two injectors after it can come in any order
     * since neither depends on the other.
     */
    private void initialize(final DetailModule detailModuleParam) {
      this.providePresenterProvider =
          DetailModule_ProvidePresenterFactory.create(
              detailModuleParam, provideContextProvider, provideServiceProvider);

      this.detailMasterActivityMembersInjector =
          DetailMasterActivity_MembersInjector.create(providePresenterProvider);

      this.feedbackFragmentMembersInjector =
          FeedbackFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public DetailMasterActivity inject(DetailMasterActivity detailMasterActivity) {
      detailMasterActivityMembersInjector.injectMembers(detailMasterActivity);
      return detailMasterActivity;
    }

    @Override
    public FeedbackFragment inject(FeedbackFragment feedbackFragment) {
      feedbackFragmentMembersInjector.injectMembers(feedbackFragment);
      return feedbackFragment;
    }
  }

  /**
   * Company-detail child covering DetailCompanyActivity and CompanySpecialistFragment through one
   * ICompanyDetailPresenter provider.
   */
  private final class CompanyDetailComponentImpl implements CompanyDetailComponent {
    private final CompanyDetailModule companyDetailModule;

    private Provider<ICompanyDetailPresenter> providePresenterProvider;

    private MembersInjector<DetailCompanyActivity> detailCompanyActivityMembersInjector;

    private MembersInjector<CompanySpecialistFragment> companySpecialistFragmentMembersInjector;

    private CompanyDetailComponentImpl(CompanyDetailModule companyDetailModuleParam) {
      this.companyDetailModule = Preconditions.checkNotNull(companyDetailModuleParam);
      initialize(companyDetailModuleParam);
    }

    /**
     * Same wiring as the detail child. Context and service come from the enclosing root.
     */
    private void initialize(final CompanyDetailModule companyDetailModuleParam) {
      this.providePresenterProvider =
          CompanyDetailModule_ProvidePresenterFactory.create(
              companyDetailModuleParam, provideContextProvider, provideServiceProvider);

      this.detailCompanyActivityMembersInjector =
          DetailCompanyActivity_MembersInjector.create(providePresenterProvider);

      this.companySpecialistFragmentMembersInjector =
          CompanySpecialistFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public DetailCompanyActivity inject(DetailCompanyActivity detailCompanyActivity) {
      detailCompanyActivityMembersInjector.injectMembers(detailCompanyActivity);
      return detailCompanyActivity;
    }

    @Override
    public CompanySpecialistFragment inject(CompanySpecialistFragment companySpecialistFragment) {
      companySpecialistFragmentMembersInjector.injectMembers(companySpecialistFragment);
      return companySpecialistFragment;
    }
  }

  /**
   * Category child with four targets. Alongside the category screens, it also injects
   * SearchMedicineFragment from the search view package.
   */
  private final class CategoryComponentImpl implements CategoryComponent {
    private final CategoryModule categoryModule;

    private Provider<ICategoryPresenter> providePresenterProvider;

    private MembersInjector<CategoryActivity> categoryActivityMembersInjector;

    private MembersInjector<SubcategoryActivity> subcategoryActivityMembersInjector;

    private MembersInjector<CategoryFragment> categoryFragmentMembersInjector;

    private MembersInjector<SearchMedicineFragment> searchMedicineFragmentMembersInjector;

    private CategoryComponentImpl(CategoryModule categoryModuleParam) {
      this.categoryModule = Preconditions.checkNotNull(categoryModuleParam);
      initialize(categoryModuleParam);
    }

    /**
     * The injectors are assigned in a different order from the field declarations. That does not
     * matter, because each depends only on the presenter provider, and that provider is assigned
     * first.
     */
    private void initialize(final CategoryModule categoryModuleParam) {
      this.providePresenterProvider =
          CategoryModule_ProvidePresenterFactory.create(
              categoryModuleParam, provideContextProvider, provideServiceProvider);

      this.categoryFragmentMembersInjector =
          CategoryFragment_MembersInjector.create(providePresenterProvider);

      this.subcategoryActivityMembersInjector =
          SubcategoryActivity_MembersInjector.create(providePresenterProvider);

      this.categoryActivityMembersInjector =
          CategoryActivity_MembersInjector.create(providePresenterProvider);

      this.searchMedicineFragmentMembersInjector =
          SearchMedicineFragment_MembersInjector.create(providePresenterProvider);
    }

    /**
     * One inject overload per target type; each forwards to the matching injector built in
     * initialize.
     */
    @Override
    public CategoryFragment inject(CategoryFragment categoryFragment) {
      categoryFragmentMembersInjector.injectMembers(categoryFragment);
      return categoryFragment;
    }

    @Override
    public SubcategoryActivity inject(SubcategoryActivity subcategoryActivity) {
      subcategoryActivityMembersInjector.injectMembers(subcategoryActivity);
      return subcategoryActivity;
    }

    @Override
    public CategoryActivity inject(CategoryActivity categoryActivity) {
      categoryActivityMembersInjector.injectMembers(categoryActivity);
      return categoryActivity;
    }

    @Override
    public SearchMedicineFragment inject(SearchMedicineFragment searchMedicineFragment) {
      searchMedicineFragmentMembersInjector.injectMembers(searchMedicineFragment);
      return searchMedicineFragment;
    }
  }

  /**
   * Search child. Two fragments get a presenter; SearchActivity is accepted but receives nothing.
   */
  private final class SearchComponentImpl implements SearchComponent {
    private final SearchModule searchModule;

    private Provider<ISearchPresenter> providePresenterProvider;

    private MembersInjector<MasterSearchFragment> masterSearchFragmentMembersInjector;

    private MembersInjector<CompanySearchFragment> companySearchFragmentMembersInjector;

    private SearchComponentImpl(SearchModule searchModuleParam) {
      this.searchModule = Preconditions.checkNotNull(searchModuleParam);
      initialize(searchModuleParam);
    }

    /**
     * Only the two fragment injectors are built. No injector field exists for SearchActivity.
     */
    private void initialize(final SearchModule searchModuleParam) {
      this.providePresenterProvider =
          SearchModule_ProvidePresenterFactory.create(
              searchModuleParam, provideContextProvider, provideServiceProvider);

      this.masterSearchFragmentMembersInjector =
          MasterSearchFragment_MembersInjector.create(providePresenterProvider);

      this.companySearchFragmentMembersInjector =
          CompanySearchFragment_MembersInjector.create(providePresenterProvider);
    }

    /**
     * Uses Dagger's no-op injector, so nothing is written into the activity and it gets no
     * presenter from this child. The call only returns the activity it was given.
     */
    @Override
    public SearchActivity inject(SearchActivity searchActivity) {
      MembersInjectors.<SearchActivity>noOp().injectMembers(searchActivity);
      return searchActivity;
    }

    @Override
    public MasterSearchFragment inject(MasterSearchFragment masterSearchFragment) {
      masterSearchFragmentMembersInjector.injectMembers(masterSearchFragment);
      return masterSearchFragment;
    }

    @Override
    public CompanySearchFragment inject(CompanySearchFragment companySearchFragment) {
      companySearchFragmentMembersInjector.injectMembers(companySearchFragment);
      return companySearchFragment;
    }
  }

  /**
   * Schedule child with a single ScheduleActivity injector fed by one presenter provider.
   */
  private final class ScheduleComponentImpl implements ScheduleComponent {
    private final ScheduleModule scheduleModule;

    private Provider<ISchedulePresenter> providePresenterProvider;

    private MembersInjector<ScheduleActivity> scheduleActivityMembersInjector;

    private ScheduleComponentImpl(ScheduleModule scheduleModuleParam) {
      this.scheduleModule = Preconditions.checkNotNull(scheduleModuleParam);
      initialize(scheduleModuleParam);
    }

    /**
     * The presenter factory receives the root's cached Context and service providers, so schedule
     * screens use the same CheckinService as every other child of this root.
     */
    private void initialize(final ScheduleModule scheduleModuleParam) {
      this.providePresenterProvider =
          ScheduleModule_ProvidePresenterFactory.create(
              scheduleModuleParam, provideContextProvider, provideServiceProvider);

      this.scheduleActivityMembersInjector =
          ScheduleActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public ScheduleActivity inject(ScheduleActivity scheduleActivity) {
      scheduleActivityMembersInjector.injectMembers(scheduleActivity);
      return scheduleActivity;
    }
  }

  /**
   * Create-master child. Two fragments and their host activity all draw from one
   * ICreateMasterPresenter provider.
   */
  private final class CreateMasterComponentImpl implements CreateMasterComponent {
    private final CreateMasterModule createMasterModule;

    private Provider<ICreateMasterPresenter> providePresenterProvider;

    private MembersInjector<CreateInformationFragment> createInformationFragmentMembersInjector;

    private MembersInjector<CreateMediaFilesFragment> createMediaFilesFragmentMembersInjector;

    private MembersInjector<CreateMasterActivity> createMasterActivityMembersInjector;

    private CreateMasterComponentImpl(CreateMasterModule createMasterModuleParam) {
      this.createMasterModule = Preconditions.checkNotNull(createMasterModuleParam);
      initialize(createMasterModuleParam);
    }

    /**
     * All three injectors are built after the presenter provider. Their relative order is free
     * because none of them depends on another.
     */
    private void initialize(final CreateMasterModule createMasterModuleParam) {
      this.providePresenterProvider =
          CreateMasterModule_ProvidePresenterFactory.create(
              createMasterModuleParam, provideContextProvider, provideServiceProvider);

      this.createInformationFragmentMembersInjector =
          CreateInformationFragment_MembersInjector.create(providePresenterProvider);

      this.createMediaFilesFragmentMembersInjector =
          CreateMediaFilesFragment_MembersInjector.create(providePresenterProvider);

      this.createMasterActivityMembersInjector =
          CreateMasterActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public CreateInformationFragment inject(CreateInformationFragment createInformationFragment) {
      createInformationFragmentMembersInjector.injectMembers(createInformationFragment);
      return createInformationFragment;
    }

    @Override
    public CreateMediaFilesFragment inject(CreateMediaFilesFragment createMediaFilesFragment) {
      createMediaFilesFragmentMembersInjector.injectMembers(createMediaFilesFragment);
      return createMediaFilesFragment;
    }

    @Override
    public CreateMasterActivity inject(CreateMasterActivity createMasterActivity) {
      createMasterActivityMembersInjector.injectMembers(createMasterActivity);
      return createMasterActivity;
    }
  }

  /**
   * Update-master child, parallel to create-master. Two fragments and UpdateMasterActivity draw
   * from one IUpdateMasterPresenter provider.
   */
  private final class UpdateMasterComponentImpl implements UpdateMasterComponent {
    private final UpdateMasterModule updateMasterModule;

    private Provider<IUpdateMasterPresenter> providePresenterProvider;

    private MembersInjector<UpdateMediaFilesFragment> updateMediaFilesFragmentMembersInjector;

    private MembersInjector<UpdateInformationFragment> updateInformationFragmentMembersInjector;

    private MembersInjector<UpdateMasterActivity> updateMasterActivityMembersInjector;

    private UpdateMasterComponentImpl(UpdateMasterModule updateMasterModuleParam) {
      this.updateMasterModule = Preconditions.checkNotNull(updateMasterModuleParam);
      initialize(updateMasterModuleParam);
    }

    /**
     * Presenter provider first, then the three injectors that wrap it.
     */
    private void initialize(final UpdateMasterModule updateMasterModuleParam) {
      this.providePresenterProvider =
          UpdateMasterModule_ProvidePresenterFactory.create(
              updateMasterModuleParam, provideContextProvider, provideServiceProvider);

      this.updateMediaFilesFragmentMembersInjector =
          UpdateMediaFilesFragment_MembersInjector.create(providePresenterProvider);

      this.updateInformationFragmentMembersInjector =
          UpdateInformationFragment_MembersInjector.create(providePresenterProvider);

      this.updateMasterActivityMembersInjector =
          UpdateMasterActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public UpdateMediaFilesFragment inject(UpdateMediaFilesFragment updateMediaFilesFragment) {
      updateMediaFilesFragmentMembersInjector.injectMembers(updateMediaFilesFragment);
      return updateMediaFilesFragment;
    }

    @Override
    public UpdateInformationFragment inject(UpdateInformationFragment updateInformationFragment) {
      updateInformationFragmentMembersInjector.injectMembers(updateInformationFragment);
      return updateInformationFragment;
    }

    @Override
    public UpdateMasterActivity inject(UpdateMasterActivity updateMasterActivity) {
      updateMasterActivityMembersInjector.injectMembers(updateMasterActivity);
      return updateMasterActivity;
    }
  }

  /**
   * Create-reservation child. One ICreateReservationPresenter provider feeds a single activity
   * injector.
   */
  private final class CreateReservationComponentImpl implements CreateReservationComponent {
    private final CreateReservationModule createReservationModule;

    private Provider<ICreateReservationPresenter> providePresenterProvider;

    private MembersInjector<CreateReservationActivity> createReservationActivityMembersInjector;

    private CreateReservationComponentImpl(CreateReservationModule createReservationModuleParam) {
      this.createReservationModule = Preconditions.checkNotNull(createReservationModuleParam);
      initialize(createReservationModuleParam);
    }

    private void initialize(final CreateReservationModule createReservationModuleParam) {
      this.providePresenterProvider =
          CreateReservationModule_ProvidePresenterFactory.create(
              createReservationModuleParam, provideContextProvider, provideServiceProvider);

      this.createReservationActivityMembersInjector =
          CreateReservationActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public CreateReservationActivity inject(CreateReservationActivity createReservationActivity) {
      createReservationActivityMembersInjector.injectMembers(createReservationActivity);
      return createReservationActivity;
    }
  }

  /**
   * Reservation child. Its IMyReservationPresenter provider feeds two fragments and the
   * reservation detail activity.
   */
  private final class ReservationComponentImpl implements ReservationComponent {
    private final ReservationModule reservationModule;

    private Provider<IMyReservationPresenter> providePresenterProvider;

    private MembersInjector<ReservationMasterFragment> reservationMasterFragmentMembersInjector;

    private MembersInjector<MyReservationFragment> myReservationFragmentMembersInjector;

    private MembersInjector<DetailReservationActivity> detailReservationActivityMembersInjector;

    private ReservationComponentImpl(ReservationModule reservationModuleParam) {
      this.reservationModule = Preconditions.checkNotNull(reservationModuleParam);
      initialize(reservationModuleParam);
    }

    /**
     * Three injectors are built here. There is no injector for ReservationFragment; its inject
     * method below uses a no-op instead.
     */
    private void initialize(final ReservationModule reservationModuleParam) {
      this.providePresenterProvider =
          ReservationModule_ProvidePresenterFactory.create(
              reservationModuleParam, provideContextProvider, provideServiceProvider);

      this.reservationMasterFragmentMembersInjector =
          ReservationMasterFragment_MembersInjector.create(providePresenterProvider);

      this.myReservationFragmentMembersInjector =
          MyReservationFragment_MembersInjector.create(providePresenterProvider);

      this.detailReservationActivityMembersInjector =
          DetailReservationActivity_MembersInjector.create(providePresenterProvider);
    }

    /**
     * Dagger's no-op injector writes nothing, so ReservationFragment gets no presenter from this
     * child. The method just returns the fragment it was given.
     */
    @Override
    public ReservationFragment inject(ReservationFragment reservationFragment) {
      MembersInjectors.<ReservationFragment>noOp().injectMembers(reservationFragment);
      return reservationFragment;
    }

    @Override
    public ReservationMasterFragment inject(
        ReservationMasterFragment reservationMasterFragment) {
      reservationMasterFragmentMembersInjector.injectMembers(reservationMasterFragment);
      return reservationMasterFragment;
    }

    @Override
    public MyReservationFragment inject(MyReservationFragment myReservationFragment) {
      myReservationFragmentMembersInjector.injectMembers(myReservationFragment);
      return myReservationFragment;
    }

    @Override
    public DetailReservationActivity inject(DetailReservationActivity detailReservationActivity) {
      detailReservationActivityMembersInjector.injectMembers(detailReservationActivity);
      return detailReservationActivity;
    }
  }

  /**
   * Schedule-master child. Its provider yields an IScheduleSettingsPresenter, which is shared by
   * the schedule-settings, weekend and exceptions fragments.
   */
  private final class ScheduleMasterComponentImpl implements ScheduleMasterComponent {
    private final ScheduleMasterModule scheduleMasterModule;

    private Provider<IScheduleSettingsPresenter> providePresenterProvider;

    private MembersInjector<ScheduleSettingsFragment> scheduleSettingsFragmentMembersInjector;

    private MembersInjector<WeekendFragment> weekendFragmentMembersInjector;

    private MembersInjector<ExceptionsFragment> exceptionsFragmentMembersInjector;

    private ScheduleMasterComponentImpl(ScheduleMasterModule scheduleMasterModuleParam) {
      this.scheduleMasterModule = Preconditions.checkNotNull(scheduleMasterModuleParam);
      initialize(scheduleMasterModuleParam);
    }

    /**
     * The factory comes from ScheduleMasterModule but produces the settings presenter type. Every
     * injector below is typed to that provider.
     */
    private void initialize(final ScheduleMasterModule scheduleMasterModuleParam) {
      this.providePresenterProvider =
          ScheduleMasterModule_ProvidePresenterFactory.create(
              scheduleMasterModuleParam, provideContextProvider, provideServiceProvider);

      this.scheduleSettingsFragmentMembersInjector =
          ScheduleSettingsFragment_MembersInjector.create(providePresenterProvider);

      this.weekendFragmentMembersInjector =
          WeekendFragment_MembersInjector.create(providePresenterProvider);

      this.exceptionsFragmentMembersInjector =
          ExceptionsFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public ScheduleSettingsFragment inject(ScheduleSettingsFragment scheduleSettingsFragment) {
      scheduleSettingsFragmentMembersInjector.injectMembers(scheduleSettingsFragment);
      return scheduleSettingsFragment;
    }

    @Override
    public WeekendFragment inject(WeekendFragment weekendFragment) {
      weekendFragmentMembersInjector.injectMembers(weekendFragment);
      return weekendFragment;
    }

    @Override
    public ExceptionsFragment inject(ExceptionsFragment exceptionsFragment) {
      exceptionsFragmentMembersInjector.injectMembers(exceptionsFragment);
      return exceptionsFragment;
    }
  }

  /**
   * Company child with the most targets here, one activity and three fragments, all built on one
   * IMyCompanyPresenter provider.
   */
  private final class CompanyComponentImpl implements CompanyComponent {
    private final CompanyModule companyModule;

    private Provider<IMyCompanyPresenter> providePresenterProvider;

    private MembersInjector<CompanyActivity> companyActivityMembersInjector;

    private MembersInjector<CompanyFragment> companyFragmentMembersInjector;

    private MembersInjector<CompanyMastersFragment> companyMastersFragmentMembersInjector;

    private MembersInjector<CompanyReservationFragment> companyReservationFragmentMembersInjector;

    private CompanyComponentImpl(CompanyModule companyModuleParam) {
      this.companyModule = Preconditions.checkNotNull(companyModuleParam);
      initialize(companyModuleParam);
    }

    /**
     * The presenter provider is assigned first. The four injectors after it each depend only on
     * that provider.
     */
    private void initialize(final CompanyModule companyModuleParam) {
      this.providePresenterProvider =
          CompanyModule_ProvidePresenterFactory.create(
              companyModuleParam, provideContextProvider, provideServiceProvider);

      this.companyActivityMembersInjector =
          CompanyActivity_MembersInjector.create(providePresenterProvider);

      this.companyFragmentMembersInjector =
          CompanyFragment_MembersInjector.create(providePresenterProvider);

      this.companyMastersFragmentMembersInjector =
          CompanyMastersFragment_MembersInjector.create(providePresenterProvider);

      this.companyReservationFragmentMembersInjector =
          CompanyReservationFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public CompanyActivity inject(CompanyActivity companyActivity) {
      companyActivityMembersInjector.injectMembers(companyActivity);
      return companyActivity;
    }

    @Override
    public CompanyFragment inject(CompanyFragment companyFragment) {
      companyFragmentMembersInjector.injectMembers(companyFragment);
      return companyFragment;
    }

    @Override
    public CompanyMastersFragment inject(CompanyMastersFragment companyMastersFragment) {
      companyMastersFragmentMembersInjector.injectMembers(companyMastersFragment);
      return companyMastersFragment;
    }

    /**
     * Writes the presenter into the reservation fragment and returns it unchanged.
     */
    @Override
    public CompanyReservationFragment inject(
        CompanyReservationFragment companyReservationFragment) {
      companyReservationFragmentMembersInjector.injectMembers(companyReservationFragment);
      return companyReservationFragment;
    }
  }

  /**
   * Collects the two modules before construction. It stays mutable after build, so calling build
   * again creates a second, separate component from the same module objects.
   */
  public static final class Builder {
    /**
     * Required. build throws if it was never set.
     */
    private AppModule appModule;

    /**
     * Optional. build fills in a new NetworkModule when it is still null.
     */
    private NetworkModule networkModule;

    /**
     * Private, so builders come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Fills in networkModule before checking appModule. A missing appModule throws
     * IllegalStateException with a message made of AppModule's canonical name followed by " must
     * be set". Each successful call creates its own cached network chain, so two calls yield two
     * OkHttpClient and CheckinService instances that share only the module objects.
     */
    public AppComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException instead of waiting for build. It returns this
     * for chaining, and a later call replaces the earlier module.
     */
    public Builder appModule(AppModule appModuleParam) {
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    /**
     * Same null check and chaining as appModule. Setting this skips the default NetworkModule that
     * build would otherwise create.
     */
    public Builder networkModule(NetworkModule networkModuleParam) {
      this.networkModule = Preconditions.checkNotNull(networkModuleParam);
      return this;
    }
  }
}

/*
 * Injects the presenter field of CreateReservationActivity from a Provider, fetching a value from
 * it on every injection call.
 */
package kg.checkin.ui.create_reservation;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.create_reservation.presenter.ICreateReservationPresenter;

public final class CreateReservationActivity_MembersInjector
        implements MembersInjector<CreateReservationActivity> {
    private final Provider<ICreateReservationPresenter> presenterProvider;

    public CreateReservationActivity_MembersInjector(
            Provider<ICreateReservationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CreateReservationActivity> create(
            Provider<ICreateReservationPresenter> presenterProvider) {
        return new CreateReservationActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CreateReservationActivity instance) {
        // Rejects a null activity with a NullPointerException before touching the field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static variant that sets the field directly, with no null check on the instance.
     */
    public static void injectPresenter(
            CreateReservationActivity instance, Provider<ICreateReservationPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}

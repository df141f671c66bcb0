/*
 * Wires the login screen. providePresenter needs an ILoginInteractor, and Dagger satisfies that
 * from provideInteractor. As a result, each presenter request first builds a new LoginInteractor
 * from CheckinService and Context, then passes it to a new LoginPresenter along with the same
 * kinds of dependencies.
 */
package kg.checkin.dagger.login;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kg.checkin.business.login.ILoginInteractor;
import kg.checkin.business.login.LoginInteractor;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.login.presenter.ILoginPresenter;
import kg.checkin.ui.login.presenter.LoginPresenter;

@Module
public class LoginModule {
    /**
     * The interactor parameter makes this binding depend on provideInteractor below.
     */
    @Provides
    ILoginPresenter providePresenter(ILoginInteractor interactor,
                                     Context context,
                                     CheckinService checkinService) {
        return new LoginPresenter(interactor, context, checkinService);
    }
    /**
     * The parameter order here is service and then context, which is the reverse of the
     * presenter's context-then-service order.
     */
    @Provides
    ILoginInteractor provideInteractor(CheckinService checkinService, Context context) {
        return new LoginInteractor(checkinService, context);
    }
}

/*
 * Supplies the verification screen's presenter. Each request builds a new VerificationPresenter
 * from the Context and CheckinService in the enclosing graph and exposes it only through
 * IVerificationPresenter.
 */
package kg.checkin.dagger.verification;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.verification.presenter.IVerificationPresenter;
import kg.checkin.ui.verification.presenter.VerificationPresenter;

@Module
public class VerificationModule {

    @Provides
    IVerificationPresenter providePresenter(Context context, CheckinService checkinService) {
        return new VerificationPresenter(context, checkinService);
    }

}

/*
 * Contract for logging in with entered credentials, answered as a Single of Boolean.
 */
package kg.checkin.business.login;

import io.reactivex.Single;

import kg.checkin.data.model.LoginDataModel;

public interface ILoginInteractor {
    Single<Boolean> login(LoginDataModel model);
}

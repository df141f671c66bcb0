/*
 * Login presenter contract: view binding plus one login call that takes the raw form text.
 */
package kg.checkin.ui.login.presenter;

import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.login.view.ILoginView;

public interface ILoginPresenter extends Lifecycle<ILoginView> {

    void login(String username, String password);
}

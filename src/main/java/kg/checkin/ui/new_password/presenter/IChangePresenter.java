/*
 * Presenter contract for password screens: a change by token and user id, and a change by old and
 * new password.
 */
package kg.checkin.ui.new_password.presenter;

import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.new_password.view.IChangeView;

public interface IChangePresenter extends Lifecycle<IChangeView> {

    void change(String token, String userId, String password);

    void changePassword(String oldPassword, String newPassword);
}

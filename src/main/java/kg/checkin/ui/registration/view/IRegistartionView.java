/*
 * Callbacks for the registration screen: one error per form field, a general message, success with
 * the new user id, and inherited progress display.
 */
package kg.checkin.ui.registration.view;

import kg.checkin.ui.IProgressBar;

public interface IRegistartionView extends IProgressBar {

    void showCommonError(String message);

    void showPasswordError(String message);

    void showPasswordRepeatError(String message);

    void showFullNameError(String message);

    void showPhoneError(String message);

    void showMessage(String message);

    void showSuccess(int user_id);

}

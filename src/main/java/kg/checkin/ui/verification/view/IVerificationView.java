package kg.checkin.ui.verification.view;

import kg.checkin.ui.IProgressBar;

/**
 * Callbacks of the code confirmation, after sign-up or in the password restore.
 */
public interface IVerificationView extends IProgressBar {

    void showMessage(String message);

    void showSuccess();

    /**
     * token is what the server answered, for setting the new password.
     */
    void showRestoreSuccess(String token);
}

package kg.checkin.ui.login.view;

import java.util.List;

import kg.checkin.data.model.ValidateErrorModel;
import kg.checkin.ui.IProgressBar;

/**
 * Callbacks the login presenter uses: field errors, a message, or success.
 */
public interface ILoginView extends IProgressBar {

    void showValidateErrors(List<ValidateErrorModel> errors);

    void showMessage(String message);

    void showSuccess();
}

package kg.checkin.ui.profile.view;

import kg.checkin.data.model.User;
import kg.checkin.ui.IProgressBar;

/**
 * Callbacks of the profile screens; the presenter calls them on the main thread.
 */
public interface IProfileView extends IProgressBar {
    void showSuccess(User user);
    void showSuccessPhoto(String urlPhoto);
    void showSuccessUpdate();
    void showMessage(String msg);
}

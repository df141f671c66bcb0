package kg.checkin.ui.restore.view;

import kg.checkin.ui.IProgressBar;

public interface IRestoreView extends IProgressBar {

    void showMessage(String message);

    /**
     * user_id is the account the server sent the restore code for.
     */
    void showSuccess(int user_id);
}

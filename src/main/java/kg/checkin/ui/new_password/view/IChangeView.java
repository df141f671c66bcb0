package kg.checkin.ui.new_password.view;

/**
 * What ChangePresenter reports: success, or a message to show.
 */
public interface IChangeView {

    void showSuccess();

    void showMessage(String message);
}

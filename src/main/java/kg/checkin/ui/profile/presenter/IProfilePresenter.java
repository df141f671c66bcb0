/*
 * Contract for the profile presenter: fetch the user, send edited fields, and upload a photo file,
 * with each result reported to a bound IProfileView.
 */
package kg.checkin.ui.profile.presenter;

import java.io.File;

import kg.checkin.data.model.User;
import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.profile.view.IProfileView;

/**
 * Loads and edits the signed-in user's profile.
 */
public interface IProfilePresenter extends Lifecycle<IProfileView> {
    void getUserInfo();
    void updateProfileInfo(User user);
    void uploadPhoto(File file);
}

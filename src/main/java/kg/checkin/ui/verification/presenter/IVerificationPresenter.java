/*
 * Presenter contract for code confirmation, used both after sign-up (confirm) and for password
 * restore (confirmRestore).
 */
package kg.checkin.ui.verification.presenter;

import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.verification.view.IVerificationView;

public interface IVerificationPresenter extends Lifecycle<IVerificationView> {

    void confirm(String userId, String code);

    void confirmRestore(String userId, String code);
}

/*
 * Presenter contract for the restore screen: bind a view first, then request a code for a phone.
 */
package kg.checkin.ui.restore.presenter;

import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.restore.view.IRestoreView;

public interface IRestorePresenter extends Lifecycle<IRestoreView> {

    void restore(String phone);
}

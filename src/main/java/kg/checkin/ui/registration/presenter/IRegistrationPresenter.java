/*
 * Presenter contract for the registration screen: lifecycle binding plus submission of the four
 * form fields.
 */
package kg.checkin.ui.registration.presenter;

import kg.checkin.ui.Lifecycle;
import kg.checkin.ui.registration.view.IRegistartionView;

public interface IRegistrationPresenter extends Lifecycle<IRegistartionView> {
void register(String fullName, String phone, String password, String passwordRepeat);
}

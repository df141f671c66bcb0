/*
 * Unchecked exception that carries the field validation errors found before login, so subscribers
 * can read them per field.
 */
package kg.checkin.business.login;

import java.util.List;

import kg.checkin.data.model.ValidateErrorModel;

public class LoginValidateException extends RuntimeException {

    private List<ValidateErrorModel> list;


    public LoginValidateException(List<ValidateErrorModel> list) {
        this.list = list;
    }

    public List<ValidateErrorModel> getErrorList() {
        return list;
    }
}

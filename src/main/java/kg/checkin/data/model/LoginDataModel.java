/*
 * Immutable username-and-password pair fixed by the constructor; make a new instance to change
 * either value.
 */
package kg.checkin.data.model;

public class LoginDataModel {
    private String username;
    private String password;

    public LoginDataModel(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}

/*
 * Auth token plus user id, readable only; user_id is 0 when absent.
 */
package kg.checkin.data.model;

public class Token {
    private String token;
    private int user_id;

    public String getToken() {
        return token;
    }

    public int getUser_id() {
        return user_id;
    }
}

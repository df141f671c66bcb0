/*
 * Username and password fixed at construction; there are no getters, so only a serializer reads
 * them.
 */
package kg.checkin.data.model;

/**
 * Login request body.
 */
public class Task {
    private String username;
    private String password;

    public Task(String username, String password) {
        this.username = username;
        this.password = password;
    }
}

/*
 * Error payload with one message field, filled only by reflective parsing.
 */
package kg.checkin.data.model;

public class ErrorResponce {
    private String message;

    public String getMessage() {
        return message;
    }
}

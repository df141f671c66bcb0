package kg.checkin.data.model;

/**
 * A local form error: the message and the field it belongs to.
 */
public class ValidateErrorModel {
    public enum Field { LOGIN, PASSWORD }

    private String message;
    private Field field;

    public ValidateErrorModel(String message, Field field) {
        this.message = message;
        this.field = field;
    }

    public String getMessage() {
        return message;
    }

    public Field getField() {
        return field;
    }
}

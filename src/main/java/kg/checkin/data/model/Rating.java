/*
 * Single review: author name, message, date and rating, all strings.
 */
package kg.checkin.data.model;

public class Rating {
    private String full_name;
    private String message;
    private String date;
    /**
     * Text here, whereas Master and MasterDetail keep rating as a double.
     */
    private String rating;

    public String getFull_name() {
        return full_name;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getRating() {
        return rating;
    }
}

/*
 * News item with title, text and creation time, all strings and readable only; created_at is not
 * turned into a date.
 */
package kg.checkin.data.model;

import java.io.Serializable;

public class News implements Serializable {
    private String title;
    private String text;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCreated_at() {
        return created_at;
    }
}

/*
 * Dated entry with an id, date-time and info text, all strings with setters.
 */
package kg.checkin.data.model;

public class Weekend {
    /**
     * id is a string here, so compare it with equals, not ==.
     */
    private String id;
    private String date_time;
    private String info;

    public String getId() {
        return id;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getInfo() {
        return info;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

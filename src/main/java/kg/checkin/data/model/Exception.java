/*
 * Record of a dated entry: id, date-time, start and end times and info text, all kept as strings
 * and settable one by one.
 */
package kg.checkin.data.model;

/**
 * In this package a bare Exception means this class, not java.lang.Exception; it is not Throwable,
 * so it can't be thrown or caught.
 */
public class Exception {
    private String id;
    private String date_time;
    private String start_time;
    private String end_time;
    private String info;

    public String getId() {
        return id;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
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

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

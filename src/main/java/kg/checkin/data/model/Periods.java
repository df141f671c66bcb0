/*
 * Plain data object for one entry in Schedule's periods list. Its field names double as the JSON
 * keys, for example end_time and p_type, under Gson's default naming, so no annotations are
 * needed. The start and end times, owner, type and info all stay as strings and are never parsed
 * or validated.
 */
package kg.checkin.data.model;

public class Periods {
    private String end_time;
    private String info;
    private String owner;
    private String p_type;
    private String start_time;

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getInfo() {
        return info;
    }

    public String getOwner() {
        return owner;
    }

    public String getP_type() {
        return p_type;
    }

    public String getStart_time() {
        return start_time;
    }
}

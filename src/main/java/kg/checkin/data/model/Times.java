/*
 * Serializable timing record for one week day. The live, lunch_settings and time keys each map to
 * a Time value, and live_record is a plain flag. Three more flags, is_day, is_lunch and is_live,
 * start as true, false and false and are changed through their setters. Getters return the stored
 * Time objects themselves.
 */
package kg.checkin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Times implements Serializable {
    private String week_day;
    @SerializedName("live")
    private Time live;
    @SerializedName("lunch_settings")
    private Time lunch_settings;
    private boolean live_record;
    @SerializedName("time")
    private Time time;
    /**
     * The class has only the implicit no-argument constructor, so these initializers run on every
     * construction. The flags hold these defaults until a setter or a deserialized value replaces
     * them.
     */
    private boolean is_day = true;
    private boolean is_lunch = false;

    public boolean isLive_record() {
        return live_record;
    }

    public void setIs_day(boolean is_day) {
        this.is_day = is_day;
    }

    public void setIs_live(boolean is_live) {
        this.is_live = is_live;
    }

    public void setIs_lunch(boolean is_lunch) {
        this.is_lunch = is_lunch;
    }

    public boolean isIs_day() {
        return is_day;
    }

    public boolean isIs_live() {
        return is_live;
    }

    public boolean isIs_lunch() {
        return is_lunch;
    }

    /**
     * Although this field is declared after the methods, it is initialized together with the other
     * fields at construction. isIs_live therefore returns false until setIs_live is called.
     */
    private boolean is_live = false;

    public void setLive(Time live) {
        this.live = live;
    }

    public void setLunch_settings(Time lunch_settings) {
        this.lunch_settings = lunch_settings;
    }

    public void setWeek_day(String week_day) {
        this.week_day = week_day;
    }

    public Time getLive() {
        return live;
    }

    public Time getLunch_settings() {
        return lunch_settings;
    }

    public void setLive_record(boolean live_record) {
        this.live_record = live_record;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    public Time getTime() {
        return time;
    }

    public String getWeek_day() {
        return week_day;
    }
}

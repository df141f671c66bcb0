/*
 * Serializable schedule for one day. It holds a day string, info text and a list of Periods read
 * from the "periods" key. getPeriods hands out the stored list itself, so edits made by callers
 * show up here. The list is null if the key was absent.
 */
package kg.checkin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Schedule implements Serializable {
    private String info;
    private String day;
    @SerializedName("periods")
    private ArrayList<Periods> periods;

    public void setInfo(String info) {
        this.info = info;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getInfo() {
        return info;
    }

    public String getDay() {
        return day;
    }

    public void setPeriods(ArrayList<Periods> periods) {
        this.periods = periods;
    }

    public ArrayList<Periods> getPeriods() {
        return periods;
    }
}

/*
 * Schedule entry with an id, a start date string and its list of Times, all read-only and filled
 * by parsing.
 */
package kg.checkin.data.model;

import java.util.ArrayList;

public class ScheduleMaster {
    private int id;
    private String start_date;
    private ArrayList<Times> times;

    public int getId() {
        return id;
    }

    public String getStart_date() {
        return start_date;
    }

    public ArrayList<Times> getTimes() {
        return times;
    }
}

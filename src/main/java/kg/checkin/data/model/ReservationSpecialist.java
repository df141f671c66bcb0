/*
 * Serializable record of one reservation. Status, reservation time and info are kept as unparsed
 * strings, and user_id is an int. The accessors do no checks, so an unset user_id reads as 0 and
 * any unset string reads as null.
 */
package kg.checkin.data.model;

import java.io.Serializable;

public class ReservationSpecialist implements Serializable {
    String status;
    String time_reservation;
    int user_id;
    String info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public void setTime_reservation(String time_reservation) {
        this.time_reservation = time_reservation;
    }

    public String getTime_reservation() {
        return time_reservation;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}

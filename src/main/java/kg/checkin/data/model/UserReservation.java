/*
 * Reservation record with getters for display and setters to build one field by field;
 * Serializable, so the whole object can be passed in an Intent.
 */
package kg.checkin.data.model;

import java.io.Serializable;

public class UserReservation implements Serializable {
    /**
     * id has no setter, so a locally built instance keeps 0.
     */
    private int id;
    private String slug;
    private String status;
    private String client_name;
    private String phone;
    /**
     * All string fields start as null until set.
     */
    private String comment;
    private String master_name;
    private String service;
    /**
     * price has a setter but no getter.
     */
    private String price;
    private String duration;
    /**
     * reservation_time is write-only and date_time_reservation read-only here, so
     * setReservation_time never changes what getDate_time_reservation returns; the latter is
     * filled only by parsing.
     */
    private String reservation_time;
    private String date_time_reservation;
    private String street_address;

    public int getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public String getStatus() {
        return status;
    }

    public String getClient_name() {
        return client_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getComment() {
        return comment;
    }

    public String getMaster_name() {
        return master_name;
    }

    public String getService() {
        return service;
    }

    public String getDuration() {
        return duration;
    }

    public String getDate_time_reservation() {
        return date_time_reservation;
    }

    public String getStreet_address() {
        return street_address;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setReservation_time(String reservation_time) {
        this.reservation_time = reservation_time;
    }

    public void setStreet_address(String street_address) {
        this.street_address = street_address;
    }
}

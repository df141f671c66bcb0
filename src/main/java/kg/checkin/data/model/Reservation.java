/*
 * Reservation record that can be built field by field through its setters and moved whole through
 * Java serialization. id and user_id are ints here, while ReservationCompany keeps the same fields
 * as strings.
 */
package kg.checkin.data.model;

import java.io.Serializable;

public class Reservation implements Serializable {
    /**
     * Defaults to 0 when never set, which can't be told apart from a real id of 0.
     */
    private int id;
    private int user_id;
    private String status;
    private String client_name;
    /**
     * phone, comment and the other strings start as null and stay so unless set.
     */
    private String phone;
    private String comment;
    private String master_name;
    private String service;
    /**
     * price, created_at and live have setters but no getters, so nothing here reads them back;
     * they leave the object only when it is serialized whole.
     */
    private String price;
    private String duration;
    private String date_time_reservation;
    private String created_at;
    private String street_address;
    /**
     * Defaults to false until setLive is called.
     */
    private boolean live;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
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

    /**
     * Returned as the raw string it was given; no date parsing or format check happens here.
     */
    public String getDate_time_reservation() {
        return date_time_reservation;
    }

    public String getStreet_address() {
        return street_address;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public void setDate_time_reservation(String date_time_reservation) {
        this.date_time_reservation = date_time_reservation;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setStreet_address(String street_address) {
        this.street_address = street_address;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}

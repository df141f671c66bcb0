/*
 * Reservation read for a company: every field but live is a string, and status is the only field
 * with a setter, so apart from status the object is read-only.
 */
package kg.checkin.data.model;

public class ReservationCompany {
    /**
     * id and user_id are strings here, unlike the ints in Reservation, so compare them as text.
     */
    private String id;
    private String user_id;
    private String status;
    private String client_name;
    private String phone;
    private String comment;
    private String master_name;
    private String service;
    private String price;
    private String duration;
    private String date_time_reservation;
    private String created_at;
    private String street_address;
    /**
     * Defaults to false when absent.
     */
    private boolean live;

    public String getId() {
        return id;
    }

    public String getUser_id() {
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

    public String getPrice() {
        return price;
    }

    public String getDuration() {
        return duration;
    }

    public String getDate_time_reservation() {
        return date_time_reservation;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getStreet_address() {
        return street_address;
    }

    public boolean isLive() {
        return live;
    }

    /**
     * Lets the status change on the local copy; no other field can be changed.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}

/*
 * Read-only company profile, filled only reflectively and by field name, so renaming a field such
 * as street_address or full_info changes which key it reads.
 */
package kg.checkin.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CompanyDetail implements Serializable {
    private int id;
    private String name;
    private String photo;
    private String full_info;
    private String street_address;
    /**
     * Coordinates are kept as text and stay null if absent; parse them before any numeric use.
     */
    private String latitude;
    private String longitude;
    private ArrayList<Category> categories;
    private ArrayList<Contact> contacts;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getFull_info() {
        return full_info;
    }

    public String getStreet_address() {
        return street_address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }
}

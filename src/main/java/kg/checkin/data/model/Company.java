/*
 * Read-only company summary. No setter or constructor sets its fields, so they get values only
 * from reflective filling such as Gson's, which matches each JSON key to the field of the same
 * name.
 */
package kg.checkin.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Company implements Serializable {
    private int id;
    private String name;
    private String slug;
    private String photo;
    private String street_address;
    private ArrayList<Category> categories;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getPhoto() {
        return photo;
    }

    public String getStreet_address() {
        return street_address;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }
}

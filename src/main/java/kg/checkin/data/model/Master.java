/*
 * Master list entry: slug, full name, photo, rating and category names.
 */
package kg.checkin.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Master implements Serializable {
    private String slug;
    private String full_name;
    private String photo;
    private double rating;
    /**
     * Plain strings here, unlike the Category objects in MasterDetail; null if the key is missing.
     */
    private ArrayList<String> categories;

    public String getSlug() {
        return slug;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getPhoto() {
        return photo;
    }

    public double getRating() {
        return rating;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }
}

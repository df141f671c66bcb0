/*
 * Subcategory group with id, name and its list of Category entries, all read-only.
 */
package kg.checkin.data.model;

import java.util.ArrayList;

public class Subcategory {
    private int id;
    private String name;
    private ArrayList<Category> category;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Category> getCategory() {
        return category;
    }
}

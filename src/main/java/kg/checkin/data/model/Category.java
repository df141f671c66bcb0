/*
 * Category record of id, name and slug; CategoryActivity passes its slug on to
 * SubcategoryActivity.
 */
package kg.checkin.data.model;

import java.io.Serializable;

public class Category implements Serializable {
    private int id;
    private String name;
    private String slug;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }
}

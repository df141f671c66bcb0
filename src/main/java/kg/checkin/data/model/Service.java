/*
 * Service offered in a master's profile: name, duration and price, kept as strings.
 */
package kg.checkin.data.model;

import java.io.Serializable;

public class Service implements Serializable {
    private String name;
    /**
     * Duration and price are text; parse them before doing arithmetic, and expect null if unset.
     */
    private String duration;
    private String price;

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }

    public String getPrice() {
        return price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

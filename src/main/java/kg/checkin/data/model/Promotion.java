/*
 * Plain string holder for a promotion's image, title, description, date and percent, with a getter
 * and setter for each.
 */
package kg.checkin.data.model;

public class Promotion {
    private String image;
    /**
     * Spelled titile in the field and its accessors, so name-based parsing such as Gson's reads a
     * titile key, not title.
     */
    private String titile;
    private String desc;
    private String date;
    private String percent;

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getImage() {
        return image;
    }

    public String getTitile() {
        return titile;
    }

    public String getDesc() {
        return desc;
    }

    public String getDate() {
        return date;
    }

    public String getPercent() {
        return percent;
    }
}

/*
 * Holds one day label; the class offers a setter but no getter.
 */
package kg.checkin.data.model;

public class CreateShcedule {
    private String dayRu;

    public void setDayRu(String dayRu) {
        this.dayRu = dayRu;
    }
}

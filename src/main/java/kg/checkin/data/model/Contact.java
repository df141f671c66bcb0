/*
 * Serializable holder for a single phone number string with a plain getter and setter.
 */
package kg.checkin.data.model;

import java.io.Serializable;

public class Contact implements Serializable {
    String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}

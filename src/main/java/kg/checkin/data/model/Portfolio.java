/*
 * Wraps one portfolio URL; Serializable, so it can sit in MasterDetail's portfolio list.
 */
package kg.checkin.data.model;

import java.io.Serializable;

public class Portfolio implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

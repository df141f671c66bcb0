/*
 * Success flag plus URL, readable only; they stay false and null until parsed.
 */
package kg.checkin.data.model;

public class Link {
    private boolean success;
    private String url;

    public boolean isSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }
}

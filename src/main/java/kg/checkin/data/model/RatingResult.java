/*
 * Reads the results key into a list of Rating; null when the key is missing.
 */
package kg.checkin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RatingResult {
    @SerializedName("results")
    private ArrayList<Rating> list;

    public ArrayList<Rating> getList() {
        return list;
    }
}

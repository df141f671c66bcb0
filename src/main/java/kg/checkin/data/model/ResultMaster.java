/*
 * Reads the results key into a list of Master; getMaster returns that whole list.
 */
package kg.checkin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResultMaster {
    @SerializedName("results")
    private ArrayList<Master> masters;

    public ArrayList<Master> getMaster() {
        return masters;
    }
}

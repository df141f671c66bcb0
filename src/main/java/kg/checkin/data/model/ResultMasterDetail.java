/*
 * Wrapper for a response whose "results" array maps onto a list of MasterDetail. getMaster returns
 * that same list object, which stays null when the key is absent.
 */
package kg.checkin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResultMasterDetail {

    @SerializedName("results")
    ArrayList<MasterDetail> masters;

    public ArrayList<MasterDetail> getMaster() {
        return masters;
    }

    public void setMaster(ArrayList<MasterDetail> masterDetails) {
        this.masters = masterDetails;
    }
}

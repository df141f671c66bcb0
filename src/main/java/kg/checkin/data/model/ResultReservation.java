/*
 * Wrapper for the user-reservations response. The JSON "results" array becomes the reservations
 * list, and the getter returns that same list object, which stays null if the key was missing.
 */
package kg.checkin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResultReservation {
    @SerializedName("results")
    ArrayList<UserReservation> reservations;

    public void setReservations(ArrayList<UserReservation> reservations) {
        this.reservations = reservations;
    }

    public ArrayList<UserReservation> getReservations() {
        return reservations;
    }
}

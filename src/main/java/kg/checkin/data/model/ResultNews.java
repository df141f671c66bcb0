/*
 * Takes the results key as a list of News, null if absent.
 */
package kg.checkin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResultNews {
    @SerializedName("results")
    private ArrayList<News> news;

    public ArrayList<News> getNews() {
        return news;
    }
}

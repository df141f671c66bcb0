/*
 * Paged search result. count holds the integer count field, and results maps the "results" array
 * of Master items. A missing count reads as 0 and missing results as null.
 */
package kg.checkin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchMasters {
    int count;
    @SerializedName("results")
    ArrayList<Master> results;

    public void setCount(int count) {
        this.count = count;
    }

    public void setResults(ArrayList<Master> results) {
        this.results = results;
    }

    public ArrayList<Master> getResults() {
        return results;
    }

    public int getCount() {
        return count;
    }
}

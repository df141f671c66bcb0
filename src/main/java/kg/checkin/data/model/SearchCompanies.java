/*
 * Holds the results list of a company search; null if absent.
 */
package kg.checkin.data.model;

import java.util.ArrayList;

public class SearchCompanies {
    private ArrayList<Company> results;

    public ArrayList<Company> getResults() {
        return results;
    }
}

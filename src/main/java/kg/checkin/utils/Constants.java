package kg.checkin.utils;

/**
 * App-wide settings and flags shared between screens.
 */
public class Constants {

    // Base URL of the backend, from the system property checkin.endpoint; CheckinService paths
    // are relative to it, so it ends with a slash.
    public static String ENDPOINT_URL = System.getProperty("checkin.endpoint", "http://localhost:8080/");

    // Set when a reservation was created or changed, so reservation lists reload on resume.
    public static boolean isUpdate = false;
    public static boolean isUpdateMaster = false;

    // Set when the schedule settings are opened for one of a company's masters.
    public static boolean isCompany = false;
}

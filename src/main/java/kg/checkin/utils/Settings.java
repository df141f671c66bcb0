/*
 * Stores and reads the session's access token, company and user info as strings in one private
 * SharedPreferences file, and checks network connectivity. Each getter reads through getString
 * with an empty-string default, so a missing value reads as "" rather than null. Each setter
 * commits a single key at once. deleteToken clears all three keys in one commit, while
 * deleteUserInfo clears only the user info.
 */
package kg.checkin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Settings   {

    public static final String USER_NAME = "user_name";
    public static final String USER_PASSWORD = "user_password";
    public static final String SHOW_WELCOME_SCREEN_KEY = "show_welcome_screen";

    private static final String SETTINGS_STORAGE_NAME = "ie.sortd.settings";

    private static final String COMPANY = "company";
    private static final String ACCESS_TOKEN = "access-token";
    private static final String USER_INFO = "user-info";

    /**
     * Returns true only when an active network exists and is connected or still connecting; with
     * no active network, getActiveNetworkInfo gives null and the result is false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivity =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isConnectedOrConnecting()) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * The default comes back only when the key was never written or has been removed.
     */
    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences sp = getPrefs(context);
        return sp.getString(key, defaultValue);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(SETTINGS_STORAGE_NAME,
            Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences(SETTINGS_STORAGE_NAME,
            Context.MODE_PRIVATE).edit();
    }

    public static String getAccessToken(Context context) {
        return getString(context, ACCESS_TOKEN,"");
    }

    public static String getCompany(Context context) {
        return getString(context, COMPANY,"");
    }

    public static String getUserInfo(Context context) {
        return getString(context, USER_INFO,"");
    }

    public static void setAccessToken(Context context, String val) {
        SharedPreferences.Editor editor = getEditor(context);
        // commit writes synchronously before returning, so a read right after this call sees the
        // new token.
        editor.putString(ACCESS_TOKEN, val).commit();
    }

    public static void setCompany(Context context, String val) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(COMPANY, val).commit();
    }

    public static void setUserInfo(Context context, String val) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(USER_INFO, val).commit();
    }

    /**
     * Writes the same access-token key as setAccessToken, so getAccessToken later returns this
     * value.
     */
    public static void setUserToken(Context context, String userToken) {
        Settings.setAccessToken(context, userToken);
    }

    public static void deleteToken(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        // The three removals are batched in this editor and take effect together at the single
        // commit below.
        editor.remove(ACCESS_TOKEN);
        editor.remove(USER_INFO);
        editor.remove(COMPANY);
        editor.commit();
    }

    public static void deleteUserInfo(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        // Leaves the access token and company in place, unlike deleteToken.
        editor.remove(USER_INFO);
        editor.commit();
    }
}

package kg.checkin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Time and date helpers for reservations. Times of day and durations are "HH:mm" strings (a
 * trailing ":ss" is ignored) and are worked with as minutes since midnight.
 */
public class ReservationUtils {

    /**
     * "HH:mm" to minutes: "09:30" gives 570.
     */
    public static int getMinutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    /**
     * Minutes to a zero-padded "HH:mm": 570 gives "09:30".
     */
    public static String getTime(int minutes) {
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Start minutes of the slots of one interval that fit wholly between start and end: 600, 660
     * and 60 give 600 only.
     */
    public static ArrayList<Integer> getTimelist(int start, int end, int interval) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int time = start; time + interval <= end; time += interval) {
            list.add(time);
        }
        return list;
    }

    /**
     * A slot's label, "с HH:mm до HH:mm"; the booking screen reads the start at chars 2 to 6.
     */
    public static String getReservationSpecialst(int start, String interval) {
        return "с " + getTime(start) + " до " + getTime(start + getMinutes(interval));
    }

    /**
     * Today as "dd.MM.yyyy", the form of the app's date filters and of a schedule's day.
     */
    public static String today() {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date());
    }

    /**
     * The current time of day as "HH:mm".
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /**
     * The date part of a reservation's date_time_reservation, "yyyy-MM-dd", as a localized
     * "weekday, day month" string.
     */
    public static String dayName(String date) {
        try {
            Date day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            return new SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault()).format(day);
        } catch (ParseException e) {
            return date;
        }
    }
}

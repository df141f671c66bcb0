/*
 * Plain JUnit checks of the `ReservationUtils` conversions between "HH:mm" text and minutes since
 * midnight, and of the labels built from them.
 */
package kg.checkin.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

public class ReservationUtilsTest {

    @Test
    public void timesConvertToMinutesAndBack() {
        // 9·60+30 = 570; 545 = 9·60+5, and the minutes come back zero-padded as "09:05".
        assertEquals(570, ReservationUtils.getMinutes("09:30"));
        assertEquals("09:05", ReservationUtils.getTime(545));
    }

    @Test
    public void slotsFitWhollyInsideThePeriod() {
        // A slot starting at 630 would end at 660, past 640, so it is left out.
        assertEquals(Arrays.asList(540, 570, 600), ReservationUtils.getTimelist(540, 640, 30));
    }

    @Test
    public void slotLabelCarriesStartAtTheBookingScreensPosition() {
        String label = ReservationUtils.getReservationSpecialst(600, "00:45");
        assertEquals("с 10:00 до 10:45", label);
        // 600 minutes is 10:00 plus a 45-minute length; characters 2 to 7 hold the start time.
        assertEquals("10:00", label.substring(2, 7));
    }

    @Test
    public void dayNameReadsTheDatePartOfAReservation() {
        Locale saved = Locale.getDefault();
        // The US locale makes the day and month names English; `finally` restores the previous
        // default for the tests that follow.
        Locale.setDefault(Locale.US);
        try {
            // Only the first ten characters, the date part, are passed.
            assertEquals("Wednesday, 05 June", ReservationUtils.dayName("2024-06-05 10:00".substring(0, 10)));
        } finally {
            Locale.setDefault(saved);
        }
    }
}

package kg.checkin.utils;

public class Util {
    /** Today as "dd.MM.yyyy". */
    public String today() {
        return ReservationUtils.today();
    }
}

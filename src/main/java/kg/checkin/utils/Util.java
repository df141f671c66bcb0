package kg.checkin.utils;

public class Util {
}

package app.format;

/**
 * Text of one duration part: the value between a prefix and a unit, e.g. format(2, "", "h") gives
 * "2h".
 */
public final class DurationFormatter {
    public static String format(int value, String prefix, String unit) {
        return prefix + value + unit;
    }
}

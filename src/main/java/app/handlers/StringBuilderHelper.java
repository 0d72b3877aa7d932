package app.handlers;

/**
 * Appends the last value and the closing text of a toString() builder.
 */
public final class StringBuilderHelper {
    public static String appendToString(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendTail(StringBuilder builder, String value, String tail) {
        return appendToString(builder, value, tail);
    }
}

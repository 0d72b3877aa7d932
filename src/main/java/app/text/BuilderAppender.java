package app.text;

/**
 * Finishes a toString() builder: appends the last value and the closing text.
 */
public final class BuilderAppender {
    public static String appendAndBuild(Object value, String tail, StringBuilder builder) {
        return builder.append(value).append(tail).toString();
    }

    public static String append(Object value, String tail, StringBuilder builder) {
        return appendAndBuild(value, tail, builder);
    }

    public static String appendTail(StringBuilder builder, Object value, char tail) {
        return builder.append(value).append(tail).toString();
    }
}

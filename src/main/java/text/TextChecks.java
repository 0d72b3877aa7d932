package text;

/**
 * Text checks for Java callers.
 */
public final class TextChecks {
    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

/*
 * Reads a run of ASCII digits from start and returns the value with the index just past its last
 * digit. It returns null for an empty slice, no digits, or a value above Integer.MAX_VALUE; "42px"
 * read from 0 gives value 42 and endIndex 2.
 */
package app.svg.parser;

public final class ParsedInteger {
    public final int endIndex;
    public final long value;

    public ParsedInteger(final long value, final int endIndex) {
        this.value = value;
        this.endIndex = endIndex;
    }

    public static ParsedInteger parseDigits(final int start, final int end, final String s) {
        if (start >= end) {
            return null;
        }
        long result = 0L;
        int i;
        for (i = start; i < end; ++i) {
            final int ch = s.charAt(i);
            if (ch < 48 || ch > 57) {
                break;
            }
            result = result * 10L + (ch - 48);
            if (result > 2147483647L) {
                return null;
            }
        }
        if (i == start) {
            return null;
        }
        return new ParsedInteger(result, i);
    }
}

/*
 * Splits WebVTT CSS held in a ParsableByteArray into tokens. readNextToken skips whitespace and
 * comments, then returns a run of identifier characters, a single other character, or null at the
 * end. Each read advances the array's position past what it returned. The passed-in builder is
 * cleared and reused for every token.
 */
package app.subtitle;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.regex.Pattern;

public final class WebvttCssTokenizer {
    /**
     * Group 1 is the number and group 2 is the unit. "1.5em" gives 1.5 and em, and ".5px" also
     * matches.
     */
    public static final Pattern fontSizePattern = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    /**
     * Group 1 captures the quoted name, e.g. [voice="narrator"] gives narrator.
     */
    public static final Pattern voicePattern = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    public final StringBuilder builder;
    public final ParsableByteArray parsableByteArray;

    public WebvttCssTokenizer() {
        ParsableByteArray parsableByteArray = new ParsableByteArray();
        this.parsableByteArray = parsableByteArray;
        this.builder = new StringBuilder();
    }

    /**
     * Scans ahead without moving the position, then skips exactly the bytes it consumed. It stops
     * at the first non-token byte or at the limit, so it can return an empty string.
     */
    public static String readCueToken(ParsableByteArray parsableByteArray, StringBuilder builder) {
        boolean done = false;
        builder.setLength(0);
        int position = parsableByteArray.getPosition();
        int limit = parsableByteArray.limit();
        while (position < limit && !done) {
            char c = (char) parsableByteArray.getData()[position];
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '#' || c == '-' || c == '.' || c == '_') {
                position++;
                builder.append(c);
            } else {
                done = true;
            }
        }
        parsableByteArray.skipBytes(position - parsableByteArray.getPosition());
        return builder.toString();
    }

    public static String readNextToken(ParsableByteArray parsableByteArray, StringBuilder builder) {
        skipWhitespaceAndComments(parsableByteArray);
        if (parsableByteArray.bytesLeft() == 0) {
            return null;
        }
        String cueToken = readCueToken(parsableByteArray, builder);
        if (!"".equals(cueToken)) {
            return cueToken;
        }
        // No identifier characters are here, so one byte is consumed and returned as a
        // one-character token, such as "{" or ":".
        return "" + ((char) parsableByteArray.readUnsignedByte());
    }

    public static void skipWhitespaceAndComments(ParsableByteArray parsableByteArray) {
        boolean skipped = true;
        while (parsableByteArray.bytesLeft() > 0 && skipped) {
            int position = parsableByteArray.getPosition();
            byte[] data = parsableByteArray.getData();
            char c = (char) data[position];
            if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                parsableByteArray.skipBytes(1);
                skipped = true;
            } else {
                int limit = parsableByteArray.limit();
                // Treats this as a comment only if at least two bytes, "/" then "*", remain. index
                // starts just past the opener.
                int index = position + 2;
                if (index <= limit && c == '/' && (((char) data[position + 1]) == '*')) {
                    // skip to just past the closing "*/", or to the limit if it is missing
                    while (true) {
                        index++;
                        // An unterminated comment runs to the limit and consumes the rest of the
                        // data.
                        if (index >= limit) {
                            index = limit;
                            break;
                        } else if (((char) data[index - 1]) == '*' && ((char) data[index]) == '/') {
                            index++;
                            break;
                        }
                    }
                    parsableByteArray.skipBytes(index - parsableByteArray.getPosition());
                    skipped = true;
                } else {
                    skipped = false;
                }
            }
        }
    }
}

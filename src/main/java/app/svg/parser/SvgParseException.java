/*
 * Checked exception that carries only a message, with no cause.
 */
package app.svg.parser;

public final class SvgParseException extends Exception {
    public SvgParseException(final String s) {
        super(s);
    }
}

/*
 * SAXException subclass built from a message alone, or from a message plus a causing exception.
 */
package app.svg.parser;

import org.xml.sax.SAXException;

public final class SvgSaxException extends SAXException {
    public SvgSaxException(final String s) {
        super(s);
    }

    public SvgSaxException(final String s, Exception ex) {
        super(s, ex);
    }
}

package app.headers;

/** The HeaderParserSource that StreamImageLoader is built with. */
public final class DefaultHeaderParserSource implements HeaderParserSource {
}

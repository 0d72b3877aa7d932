package app.headers;

/** Source of the files whose headers StreamImageLoader parses. */
public interface HeaderParserSource {
}

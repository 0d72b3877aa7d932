/*
 * Fixed set of news outlets, each pairing a display name with a lowercase hyphenated code, both
 * read back through the getters.
 */
package app.news.source;

public enum NewsSource
{
    Bloomberg("Bloomberg", "bloomberg"), TheWallStreetJournal("The Wall Street Journal", "the-wall-street-journal"), DerTagesspiegel("Der Tagesspiegel", "der-tagesspiegel"), Mashable("Mashable", "mashable"), CNN("CNN", "cnn"), Techcrunch("Techcrunch", "techcrunch");

    private final String sourceCode;

    private final String sourceName;

    /**
     * The name comes first, then the code, matching the order in each constant.
     */
    NewsSource(final String sourceName, final String sourceCode) {
        this.sourceName = sourceName;
        this.sourceCode = sourceCode;
    }

    public final String getSourceCode() {
        return sourceCode;
    }

    public final String getSourceName() {
        return sourceName;
    }
}

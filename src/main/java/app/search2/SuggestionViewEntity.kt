/*
 * One suggestion row. The id gives the row its identity, and matchedPartLength counts the leading
 * characters of query left unstyled.
 */
package app.search2

data class SuggestionViewEntity(
    val id: Int,
    val query: String,
    val matchedPartLength: Int
)

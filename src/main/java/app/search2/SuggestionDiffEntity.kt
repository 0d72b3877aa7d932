/*
 * Pairs a suggestion query with its matched length; both may be null.
 */
package app.search2

internal data class SuggestionDiffEntity(
    val query: String?,
    val matchedPartLength: Int?,
)

/*
 * Filters conversations by a space-separated query. A conversation is kept only if every query
 * word appears as a substring of some word in its name, with both sides compared in lowercase.
 */
package app.tree

import app.conversations.ConversationItem
import java.util.Locale
import java.util.regex.Pattern

    class SearchResultsCoroutine(private val owner: TreeSearchManager): suspend (List<ConversationItem>, String?) -> List<ConversationItem> {
        override suspend fun invoke(list: List<ConversationItem>, query: String?): List<ConversationItem> {
            return list.filter {
                val text = it.conversation.name
                if (text != null && query != null) {
                    // Name and query are both split on single spaces. For example, query "bo al"
                    // matches the name "Alice Bob", because "bob" contains "bo" and "alice"
                    // contains "al".
                    val elements = text.lowercase(Locale.ROOT).split(Pattern.compile(" ")).toTypedArray()
                    // An empty query splits into one empty word, which every name word contains,
                    // so all named conversations stay.
                    val fits = query.lowercase(Locale.ROOT).split(Pattern.compile(" ")).toTypedArray()
                    fits.forEachIndexed { i, f ->
                        if (elements.fold(false) { acc, e ->
                                e.contains(f) || acc
                            }) {
                        } else {
                            return@filter false
                        }
                    }
                    true
                } else {
                    // A conversation without a name, or any conversation when the query is null,
                    // is dropped from the results.
                    false
                }
            }
        }
    }

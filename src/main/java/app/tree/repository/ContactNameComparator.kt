/*
 * Ranks search results by one test only: whether the display name begins with the query, ignoring
 * case.
 */
package app.tree.repository

import app.thread.ThreadWithLastMessage

// Threads whose name starts with the query are ordered first.
internal class ContactNameComparator(
    private val query: String
) : Comparator<ThreadWithLastMessage> {

    override fun compare(
        a: ThreadWithLastMessage,
        b: ThreadWithLastMessage
    ): Int {
        // A null name counts as empty, so it matches only an empty query.
        val aStartsWith = a.displayName.orEmpty().startsWith(query, ignoreCase = true)
        val bStartsWith = b.displayName.orEmpty().startsWith(query, ignoreCase = true)
        // The arguments are swapped so true sorts before false. If only a matches,
        // false.compareTo(true) gives -1 and a goes first. Equal cases give 0.
        return bStartsWith.compareTo(aStartsWith)
    }
}

/*
 * Sorts entities into two groups by whether the label starts with the query, ignoring case, for
 * use in stable sorts.
 */
package app.components.db

import java.util.Comparator

/**
 * Puts entities whose label starts with the query (ignoring case) first.
 */
internal class PrefixSearchComparator(private val query: String) :
    Comparator<AppComponentEntity> {

    override fun compare(
        firstAppEntity: AppComponentEntity,
        secondAppEntity: AppComponentEntity
    ): Int {
        // An empty query is a prefix of every label.
        val firstAppStartsWith =
            firstAppEntity.label.startsWith(query, true)
        val secondAppStartsWith =
            secondAppEntity.label.startsWith(query, true)

        return when {
            firstAppStartsWith -> -1
            secondAppStartsWith -> 1
            else -> 0
        }
    }
}

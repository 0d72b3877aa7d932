/*
 * Sorts entities into two groups by whether the label contains the term, ignoring case, for use in
 * stable sorts.
 */
package app.components.db

import java.util.Comparator

/**
 * Puts entities whose label contains the search term (ignoring case) first.
 */
internal class ContainsSearchComparator(private val searchTerm: String) :
    Comparator<AppComponentEntity> {

    override fun compare(
        firstAppEntity: AppComponentEntity,
        secondAppEntity: AppComponentEntity
    ): Int {
        // An empty term is contained in every label.
        val firstAppContains =
            firstAppEntity.label.contains(searchTerm, true)
        val secondAppContains =
            secondAppEntity.label.contains(searchTerm, true)

        // Gives -1 when the first label matches, 1 when only the second matches, and 0 when
        // neither does.
        return when {
            firstAppContains -> -1
            secondAppContains -> 1
            else -> 0
        }
    }
}

package navigation

/** The activity that holds the search UI. */
interface SearchHost {
    fun closeSearch()
}

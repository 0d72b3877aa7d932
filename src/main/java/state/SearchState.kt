package state

import androidx.lifecycle.MutableLiveData
import app.insets.DockSection

/**
 * The search of the main screen: whether the search UI is open, and the query of the section
 * that it searches in.
 */
class SearchState {

    val searchActive = MutableLiveData(false)

    /** The section that the search runs in. */
    val dockSection = MutableLiveData(DockSection.TILES)

    /** The query of dockSection. */
    val results = MutableLiveData("")

    /** A query set for another section than dockSection is dropped. */
    fun setQuery(section: DockSection, query: String) {
        if (section == dockSection.value) results.value = query
    }
}

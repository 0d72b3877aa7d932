/*
 * Turns a float zoom level written to zoomInput into dock sections. Whole steps 0, 1 and 2 pick
 * ROOT_V2, TILES and TREE, and any other whole value falls back to TILES. While zoom sits between
 * steps, section keeps its last settled value and sectionChanges emits NONE. setSection and
 * setSectionIndex write the index and section inputs on their own and do not feed back into zoom
 * or section.
 */
package app.ui.modes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.insets.DockSection

internal class OnboardingDock {
    val zoomInput = MutableLiveData(0f)
    val zoom: LiveData<Float> = zoomInput.map { it }

    private val sectionIndexInput = MutableLiveData(1)
    val sectionIndex: LiveData<Int> = sectionIndexInput.map { it }

    private val sectionInput = MutableLiveData(DockSection.TILES)

    // Between whole zoom steps the last settled section is kept
    val section: LiveData<DockSection> = zoomInput.map { zoom ->
        when {
            // This test holds only for whole values. For example, 2.0f gives TREE, 3.0f gives
            // TILES, and 1.5f goes to the else branch.
            zoom % 1 == 0f -> when (zoom.toInt()) {
                0 -> DockSection.ROOT_V2
                1 -> DockSection.TILES
                2 -> DockSection.TREE
                else -> DockSection.TILES
            }
            else -> section.value ?: DockSection.TILES
        }
    }.distinctUntilChanged()

    /**
     * distinctUntilChanged makes a run of fractional zooms such as 0.2, 0.5 and 0.8 emit NONE only
     * once.
     */
    val sectionChanges: LiveData<DockSection> = zoomInput.map { zoom ->
        when {
            zoom % 1 == 0f -> when (zoom.toInt()) {
                0 -> DockSection.ROOT_V2
                1 -> DockSection.TILES
                2 -> DockSection.TREE
                else -> DockSection.TILES
            }
            else -> DockSection.NONE
        }
    }.distinctUntilChanged()

    /**
     * Any section other than these three maps to -1, which setSectionIndex ignores.
     */
    fun setSection(section: DockSection) {
        setSectionIndex(
            when (section) {
                DockSection.ROOT_V2 -> 0
                DockSection.TILES -> 1
                DockSection.TREE -> 2
                else -> -1
            },
        )
    }

    fun setSectionIndex(index: Int) {
        // A negative index, or one equal to the current index, returns early and leaves both
        // inputs untouched.
        if (index < 0 || sectionIndexInput.value == index) return

        sectionIndexInput.value = index
        // An index above 2 is still stored, but the section becomes TILES.
        sectionInput.value = when (index) {
            0 -> DockSection.ROOT_V2
            1 -> DockSection.TILES
            2 -> DockSection.TREE
            else -> DockSection.TILES
        }
    }
}

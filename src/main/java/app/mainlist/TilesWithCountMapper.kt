/*
 * Pairs the source's current tiles with the current count, reading both at call time; either null
 * value throws.
 */
package app.mainlist

import androidx.lifecycle.LiveData
import app.dragdrop.InsetsSource

class TilesWithCountMapper(
    private val source: InsetsSource,
    private val countLiveData: LiveData<Int>,
) : (List<Tile>) -> Pair<List<Tile>, Int> {
    override fun invoke(it: List<Tile>): Pair<List<Tile>, Int> {
        return Pair(source.tiles.value!!, countLiveData.value!!)
    }
}

/*
 * Holds one row of the engine list: icon, label, engine, selection flag.
 */
package app.search3

import androidx.annotation.DrawableRes
import com.evbetro.common.search.SearchEngine

data class SearchEngineEntity(
    @DrawableRes val iconResId: Int,
    val name: String,
    val searchEngine: SearchEngine,
    val selected: Boolean,
)

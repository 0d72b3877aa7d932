/*
 * Builds a "used / limit" text for the four shown tile types. Each type stores usage in its own
 * form, and all of them are first turned into a Duration and a limit in minutes. A tile without a
 * limit, or of another type, gets the fixed no-usage string.
 */
package app.dragdrop2

import android.content.Context
import app.dock.DockItemViewEntity
import app.search2.SearchTileItemViewEntity
import com.evbetro.kotlintiles.ui.BottomSheetRecyclerViewAdapter
import com.evbetro.uicomponents.view.UsageTileView
import java.time.Duration
import usage.DurationFormatter

/**
 * Generate tile usage label based on tile time usage & usage limit
 */
fun Context.tileUsageLabel(tile: Any): String {
    var usageTime = Duration.ZERO
    // -1 means no limit is known. It stays -1 for any tile type not matched below, which leads to
    // the fallback string.
    var usageLimit = -1

    when (tile) {
        is UsageTileView -> {
            // This type and the app tile store usage as whole minutes, while the dock and search
            // types already hold a Duration.
            usageTime = Duration.ofMinutes(tile.usageTime.toLong())
            usageLimit = tile.usageLimit
        }
        is BottomSheetRecyclerViewAdapter.AppDrawerItem.AppTileViewEntity -> {
            usageTime = Duration.ofMinutes(tile.usageTime.toLong())
            usageLimit = tile.usageLimit.minutes
        }
        is DockItemViewEntity -> {
            usageLimit = tile.usageLimit.minutes
            usageTime = tile.usageTime
        }

        is SearchTileItemViewEntity -> {
            usageLimit = tile.usageLimit.minutes
            usageTime = tile.usageTime
        }
    }

    // Any limit other than -1, including 0, gives both formatted durations joined by " / ".
    if (usageLimit != -1) {
        return "${
            DurationFormatter.formatDuration(
                usageTime
            )
        } / ${DurationFormatter.formatDuration(Duration.ofMinutes(usageLimit.toLong()))}"
    }

    return "${getString(R.string.usage_helpers_no_usage_time)}"
}

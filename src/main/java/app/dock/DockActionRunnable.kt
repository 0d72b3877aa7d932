/*
 * Shows the usage-goal bottom sheet for one dock item, seeded with its usage limit, through the
 * adapter's fragment manager.
 */
package app.dock

import com.evbetro.kotlintiles.ui.mainlist.talletia.UsageGoalBottomsheet

class DockActionRunnable(private val adapter: DockAdapter, private val item: DockItemViewEntity) : Runnable {
    override fun run() {
        UsageGoalBottomsheet.newInstance(item.usageLimit)
            .show(adapter.fragmentManager, "UsageGoalBottomsheet")
    }
}

/*
 * Builds and shows the widgets action menu at a screen point given as two floats. A readiness
 * signal is emitted first. The menu then gets three entries, for reorganizing widgets,
 * swipe-to-remove and hidden apps. Each entry has a title string, a drawable and a click that
 * calls back into the fragment. The menu is stored on the fragment before it is shown.
 */
package app.widgets

import androidx.core.content.res.ResourcesCompat
import app.ready.ReadySignal
import app.ui.spotlight.ActionItem
import app.ui.spotlight.ActionMenuBuilder
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.roundToInt

class ShowWidgetMenuFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function2<Float, Float, Unit> {
    override fun invoke(p1: Float, p2: Float) {
        val fragment = receiver as MainWidgetsFragment
        // Emitted on every invocation, before the menu is built.
        ReadySignal.emitReady()

        // requireContext throws if the fragment is not attached, so this callback must only run
        // while the fragment is attached.
        val actionMenu = ActionMenuBuilder(fragment.requireContext()).apply {
            // listOfNotNull would drop null items, but all three items here are non-null, so the
            // menu always has three entries.
            items = listOfNotNull(
                ActionItem(
                    title = fragment.getString(com.daldatia.feature.root.R.string.widgets_reorganize_group),
                    icon = ResourcesCompat.getDrawable(
                        fragment.resources,
                        com.daldatia.feature.root.R.drawable.ic_draw_widgets,
                        null
                    ),
                    onClick = { fragment.startWidgetReorganize() }
                ),

                ActionItem(
                    title = fragment.getString(com.daldatia.feature.root.R.string.widgets_swipe_to_remove),
                    icon = ResourcesCompat.getDrawable(
                        fragment.resources,
                        com.daldatia.feature.root.R.drawable.ic_logout,
                        null
                    ),
                    onClick = { fragment.startWidgetRemoval() }
                ),

                ActionItem(
                    title = fragment.getString(com.daldatia.feature.root.R.string.hidden_apps),
                    icon = ResourcesCompat.getDrawable(
                        fragment.resources,
                        com.daldatia.feature.root.R.drawable.archive_24px,
                        null
                    ),
                    onClick = { fragment.openHiddenApps() }
                )
            )
        }
        // Storing the menu replaces any earlier reference, so the fragment can reach the menu it
        // last opened.
        fragment.actionMenu = actionMenu
        // The coordinates are rounded to the nearest whole pixel, for example 120.6 and 40.4
        // become 121 and 40. The third argument is passed as null.
        actionMenu.show(p1.roundToInt(), p2.roundToInt(), null)
    }
}

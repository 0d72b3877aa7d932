/*
 * Handles clicks in two modes chosen by type: renaming a conversation from RenameBottomSheet, or
 * removing a tapped item from the onboarding dock. Both paths build a coroutine object and pass
 * it, together with a scope, to BuildersKt.c. The receiver and item are cast differently in each
 * mode, so they must match the type.
 */
package app.callbacks

import android.util.Log
import android.view.View
import com.daldatia.ui.onboarding.setup.dock.OnboardingDockView
import conversationmodel.Conversation
import coroutines.BuildersKt
import dock.DockItemView
import app.onboarding.dock.RemoveFromDockCoroutine
import kotlin.jvm.internal.Ref
import utils.ViewScopeKt

class DockClickListener(
    val type: Int,
    val receiver: Any?,
    val item: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val sheet = receiver as RenameBottomSheet
                val conversation = item as Conversation
                val renameClick = RenameBottomSheet.RenameClickCoroutine(conversation, sheet, null)
                BuildersKt.c(sheet.scope, null, null, renameClick, 3)
            }
            else -> {
                val dock = receiver as OnboardingDockView
                // The item arrives wrapped in a Ref.ObjectRef, so its element is read at click
                // time rather than when the listener was created.
                val holder = item as Ref.ObjectRef<*>
                // Clicks are ignored until clicksEnabled is true, and ViewRunnable type 2 is the
                // branch that sets it.
                if (dock.clicksEnabled) {
                    val itemView = holder.element as DockItemView
                    Log.d(dock.logTag, "removeFromDock:")
                    // The list item is removed synchronously before the coroutine is handed off,
                    // so the dock's list no longer contains it by the time RemoveFromDockCoroutine
                    // runs.
                    dock.dockItems.remove(itemView.listItem)
                    BuildersKt.c(
                        ViewScopeKt.getScope(dock), null, null, RemoveFromDockCoroutine(
                            dock, itemView, null
                        ), 3
                    )
                }
            }
        }
    }
}

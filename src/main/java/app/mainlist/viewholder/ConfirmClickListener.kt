/*
 * Runs the confirm action for a shortcut on click: SecurityPrompts.runAfterAuthentication gets the
 * view's context, the confirm flag and a ConfirmActionRunnable built from 1, the item and the
 * holder.
 */
package app.mainlist.viewholder

import actions.ConfirmActionRunnable
import android.view.View
import app.applock.SecurityPrompts
import app.shortcuts.AppShortcut

class ConfirmClickListener(
    private val confirm: Boolean,
    private val item: AppShortcut,
    private val host: TileExpandedViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        SecurityPrompts.runAfterAuthentication(
            view.context,
            confirm,
            ConfirmActionRunnable(1, item, host)
        )
    }
}

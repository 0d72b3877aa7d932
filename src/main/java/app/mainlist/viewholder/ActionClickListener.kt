/*
 * Runs the message action for a shortcut on click: SecurityPrompts.runAfterAuthentication gets the
 * view's context, the confirm flag and a MessageActionRunnable built from 3, the item and the
 * holder.
 */
package app.mainlist.viewholder

import android.view.View
import app.applock.SecurityPrompts
import app.callbacks.MessageActionRunnable
import app.shortcuts.AppShortcut

class ActionClickListener(
    private val confirm: Boolean,
    private val item: AppShortcut,
    private val host: TileExpandedViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        SecurityPrompts.runAfterAuthentication(
            view.context,
            confirm,
            MessageActionRunnable(3, item, host)
        )
    }
}

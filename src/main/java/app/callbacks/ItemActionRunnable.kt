/*
 * Deferred actions. Kind 0 builds a conversation row and adds it to a merge view, kind 1 delegates
 * to il1.i, and any other kind triggers a long press on a view for a tile touch listener.
 */
package app.callbacks

import android.view.View
import app.mainlist.viewholder.TileItemViewHolder
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.yandex.mobile.ads.impl.il1

// Runs one of several deferred actions on a target and an extra argument; [kind] selects which one.
class ItemActionRunnable(val kind: Int, val target: Any, val extra: Any) : Runnable {
    override fun run() {
        val t = target
        val e = extra
        when (kind) {
            0 -> {
                val target = t as MergeConversationsView
                // The row starts unselected. Its layout is inflated into it and its child views
                // are looked up by id before setItem runs, so those fields are already assigned
                // when the item is bound.
                val conversationItemView = ConversationItemView(target.context)
                conversationItemView.isItemSelected = false
                View.inflate(target.context, 2131558602, conversationItemView)
                conversationItemView.iconBackground = conversationItemView.findViewById(2131362807)
                conversationItemView.itemLayout = conversationItemView.findViewById(2131362803)
                conversationItemView.iconView = conversationItemView.findViewById(2131362805)
                conversationItemView.titleText = conversationItemView.findViewById(2131362804)
                conversationItemView.setItem(e as ConversationEntity)
                conversationItemView.setOnClickListener(ConversationClickListener(target, e))
                // -2 is WRAP_CONTENT for both width and height.
                target.itemsContainer.addView(conversationItemView, -2, -2)
            }
            1 -> il1.i(t as il1, e as il1.a_2)
            else -> {
                val listener = t as TileItemViewHolder.LongPressTouchListener
                val view = e as View
                // longPressTriggered is set before performLongClick so the listener can see that
                // the click came from a long press. Parents are told not to intercept later touch
                // events, which keeps a scrolling parent from taking over the gesture.
                listener.longPressTriggered = true
                view.getParent().requestDisallowInterceptTouchEvent(true)
                view.performLongClick()
            }
        }
    }
}

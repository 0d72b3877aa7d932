/*
 * Runs one of three deferred tasks chosen by an integer code: code 0 opens a usage-goal sheet for
 * an app tile, code 1 refreshes a conversation's message count, and every other code forwards an
 * event to the callback's dispatcher. Context and data are cast per branch, so mismatched types
 * throw ClassCastException when run.
 */
package app.drawer

import app.dispatch.EventDispatcher
import app.event.Event
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.evbetro.kotlintiles.ui.BottomSheetRecyclerViewAdapter
import com.evbetro.kotlintiles.ui.BottomSheetRecyclerViewAdapter.AppDrawerItem.AppTileViewEntity
import com.evbetro.kotlintiles.ui.mainlist.talletia.UsageGoalBottomsheet
import app.notification2.FacebookNotificationReader

/**
 * 分发任务的 Runnable 类
 */
class DispatchRunnable(
    private val dispatcherType: Int, // 0: 显示使用目标面板, 1: 更新会话消息数, 其他: 事件分发
    private val dispatcherContext: Any,
    private val eventData: Any
) : Runnable {
    override fun run() {
        when (dispatcherType) {
            0 -> { // 显示使用目标面板
                val vm = dispatcherContext as BottomSheetRecyclerViewAdapter
                val item = eventData as AppTileViewEntity

                val sheet = UsageGoalBottomsheet.newInstance(item.packageName)
                // The sheet is shown through the adapter's fragment manager under a fixed tag,
                // built from the tile's package name.
                sheet.show(vm.fragmentManager, "UsageGoalBottomsheet")
            }
            1 -> { // 更新会话消息数
                val fbr = dispatcherContext as FacebookNotificationReader
                val conversation = eventData as ConversationEntity

                // The count is overwritten with the size of the list loaded for this conversation
                // id before printing, so printing and saving both see the refreshed count.
                conversation.count = fbr.repository.loadConversationList(conversation.id).size
                fbr.conversationPrinter.printConversation(conversation, null)
                FacebookNotificationReader.saveMessages(conversation)
            }
            else -> { // 事件分发
                val callback = dispatcherContext as EventDispatcher.Callback
                val event = eventData as Event

                synchronized(event) {}
                callback.dispatcher.dispatch(event)
            }
        }
    }
}

/*
 * Runs one of several unrelated jobs chosen by kind, casting its two untyped arguments inside run.
 * The jobs include recounting and resaving a conversation, updating a stored Conversation, and
 * flipping a reminder setting from a switch. Each kind must be paired with matching argument
 * types, or the cast throws.
 */
package app.notifications.sms

import app.ui.binding.SettingSwitchBinding
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationEntity
import com.evbetro.kotlintiles.talletia.ui.talletia.TalleTiaViewModel
import com.yandex.mobile.ads.impl.oe_2
import talletia.TalleTiaFragment
import N3.Conversation
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiTaskRunnable(val kind: Int, val first: Any, val second: Any) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val handler = first as NotificationSmsHandler
                val conversationEntity = second as ConversationEntity
                // This is the same recount as DispatchRunnable kind 0: the count equals the size
                // of the conversation's stored notification list.
                conversationEntity.messageCount = (handler.notificationDatabase.getConversationNotifications(conversationEntity.id) as ArrayList<NotificationEntity>).size
                handler.conversationDatabase.addConversation(conversationEntity, null)
            }

            1 -> {
                val database = first as ConversationsRepository
                val conv = second as Conversation
                // -100 marks a conversation that has no stored id yet
                if (conv.id != -100L) {
                    database.dao.update(conv)
                }
            }

            2 -> oe_2.a_2.e(first as oe_2.a_2, second as String)
            else -> {
                val fragment = first as TalleTiaFragment
                val binding = second as SettingSwitchBinding
                val viewModel = fragment.viewModelLazy.value as TalleTiaViewModel
                // The reminder is set to the opposite of the switch's current state, so a checked
                // switch gives setReminderIsOn(false). The write runs on the IO dispatcher in the
                // view model's scope.
                val switchIsOn = binding.settingSwitch.isChecked()
                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.setReminderIsOn(!switchIsOn) }
            }
        }
    }
}

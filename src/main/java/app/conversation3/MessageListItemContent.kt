/*
 * Draws one conversation row: a centred date caption when the day changes, then a message bubble
 * with corners set by its neighbours. Rows with a person sit at the start and use
 * ActionDispatcher; rows without one sit at the end and use ActionDispatcherDetail. Neighbours
 * come from conversation.messages, so that list must match items by index.
 */
package app.conversation3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import valnora.state.ValnoRaViewState
import app.thread.Message2
import app.thread.MessageWithPerson
import app.ui.attachment.AttachmentItem
import app.ui.attachment.Caption
import app.ui.attachment.SenderName
import app.search2.formatRelativeDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MessageListItemContent(
    private val items: List<MessageWithPerson>,
    private val conversation: ValnoRaViewState,
    private val onCopy: (Message2) -> Unit,
    private val onTranslate: (Message2) -> Unit,
    private val onDelete: (Message2) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val date = item.message.time;
        val prevDate = if (index > 0 ) conversation.messages[index - 1].message.time else null;

        // Formatting both times as day-month-year compares calendar days, so 23:50 and 00:10 of
        // the next day give different strings and the caption shows.
        val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        // The index == 0 test short-circuits before prevDate!! is reached, so the null first-row
        // value is never unwrapped.
        val showDate = (index == 0 || (formatter.format(Date(date)) != formatter.format(Date(prevDate!!))))

        if (index == 0 || showDate){
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Caption(formatRelativeDate(date))
            }
        }

        val person = item.person
        val messages = conversation.messages

        // Bubble corners depend on whether the neighbouring messages come from the same side
        val personShape = if (index != 0 && (person == messages[index - 1].person || messages.size >= index + 1)) {
            if (messages.lastIndex != index) {
                if (messages.size <= index + 1 || person == messages[index + 1].person) {
                    RoundedCornerShape(4.dp, 16.dp, 16.dp, 4.dp)
                } else {
                    RoundedCornerShape(4.dp, 16.dp, 16.dp, 16.dp)
                }
            } else {
                RoundedCornerShape(4.dp, 16.dp, 16.dp, 16.dp)
            }
        } else {
            RoundedCornerShape(16.dp, 16.dp, 16.dp, 4.dp)
        }

        // Own-message shape follows the same steps: row 0 gets 16,16,4,16, the last row and a row
        // before a person's message get 16,4,16,16, and a row before another own message gets
        // 16,4,4,16.
        val ownShape = if (index != 0 && (messages[index - 1].person == null || messages.size >= index + 1)) {
            if (messages.lastIndex != index) {
                if (messages.size <= index + 1 || messages[index + 1].person == null) {
                    RoundedCornerShape(16.dp, 4.dp, 4.dp, 16.dp)
                } else {
                    RoundedCornerShape(16.dp, 4.dp, 16.dp, 16.dp)
                }
            } else {
                RoundedCornerShape(16.dp, 4.dp, 16.dp, 16.dp)
            }
        } else {
            RoundedCornerShape(16.dp, 16.dp, 4.dp, 16.dp)
        }

        if (person != null) {

            // The sender name appears only at the start of a run from one person and only in group
            // threads; a null model or thread hides it.
            if (index == 0 || person != messages[index - 1].person) {
                if (conversation.model?.thread?.groupConversation == true) {
                    SenderName(Modifier.padding(bottom = 8.dp), person.displayName.toString())
                }
            }

            AttachmentItem(
                modifier = Modifier.padding(end = 40.dp),
                shape = personShape,
                messageWithPerson = item,
                onActionPress = remember(onCopy, item, onTranslate, onDelete) {
                    ActionDispatcher(onCopy, item, onTranslate, onDelete)
                }
            )

        } else {

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd
            ) {
                AttachmentItem(
                    modifier = Modifier.padding(start = 40.dp),
                    shape = ownShape,
                    messageWithPerson = item,
                    onActionPress = remember(onCopy, item, onTranslate, onDelete) {
                        ActionDispatcherDetail(onCopy, item, onTranslate, onDelete)
                    }
                )
            }

        }


    }
}

package valnora.state

import app.model3.ThreadModel
import app.thread.MessageWithPerson

/**
 * Every field has a default, so ValnoRaViewState() means no thread, no messages and no model.
 */
data class ValnoRaViewState(
        val threadId: Long = 0L,
        val messages: List<MessageWithPerson> = listOf(),
        val model: ThreadModel? = null
)

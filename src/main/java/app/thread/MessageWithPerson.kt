package app.thread

import messages.Message2
import messages.MessageLabel

/**
 * Pairs a message with a label that may be null.
 */
data class MessageWithPerson(val message: Message2, val person: MessageLabel?)

/*
 * Pairs a message with its sender person, which may be null.
 */
package app.thread

import app.chat.model.MessageEntity as Message2
import app.chat.model.PersonEntity as MessageLabel

data class MessageWithPerson(val message: Message2, val person: MessageLabel?)

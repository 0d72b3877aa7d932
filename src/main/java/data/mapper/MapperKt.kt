/*
 * Converts notification people and messages into stored entities. Each conversion suspends on the
 * media extractor so that images found in the notification are kept as URI strings.
 */
package data.mapper

import entity.Message
import entity.MessageLabel
import app.notification4.NotificationMessage
import app.notification4.NotificationPerson
import data.processor.media.MediaExtractor

suspend fun NotificationPerson.toEntity(
    threadId: String,
    mediaExtractor: MediaExtractor,
): MessageLabel {
    val photoUri = mediaExtractor.extractPersonImage(this).photoUri
    // When there is no URI or key, the display name is used as the participant id and address.
    return MessageLabel(
        participantId = uri ?: displayName,
        participantAddress = key ?: displayName,
        participantDisplayName = displayName,
        threadId = threadId,
        isBot = isBot,
        isImportant = isImportant,
        photoUri = photoUri?.toString(),
    )
}

suspend fun NotificationMessage.toMessage(
    threadId: Long,
    messageUid: Long,
    inst: String,
    mediaExtractor: MediaExtractor,
): Message {
    val messageImage = mediaExtractor.extractMessageMedia(inst, this)
    // Content uses the extracted media URI first, then the message's own data URI, and stays null
    // when neither exists.
    return Message(
        id = messageUid,
        threadId = threadId,
        participantId = senderId,
        mimeType = null,
        content = messageImage.messageUri?.toString() ?: dataUri?.toString(),
        text = text,
        timeStamp = timeStamp,
    )
}

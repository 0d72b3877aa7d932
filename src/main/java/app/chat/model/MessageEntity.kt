/*
 * Holds one chat message record: its thread, optional attachment data, sender and text.
 */
package app.chat.model

data class MessageEntity(
    val messageId: Long?,
    val threadId: Long,
    val dataMimeType: String?,
    val dataUri: String?,
    val dataRemoteUri: String?,
    val dataDownloaded: Boolean,
    val personId: Long?,
    val text: String,
    val timestamp: Long
)

/*
 * Converts a library chat into a ThreadEntity, downloading the small chat photo and using the
 * title as both name and owner.
 */
@file:JvmName("ChatMapper")

package app.telegram.mapping

import Lj.m_2
import app.telegram.files.TelegramFileManager
import kotlin.math.abs
import model.ThreadEntity
import org.drinkless.tdlib.TdApi

suspend fun mapToThread(chat: TdApi.Chat, fileManager: TelegramFileManager): ThreadEntity {

  val name = chat.title
  val owner = name
  val isGroup =
    chat.type is TdApi.ChatTypeBasicGroup || chat.type is TdApi.ChatTypeSupergroup
  val id =
    if (isGroup) {
      // Ids beyond the Int range keep only their last twelve digits
      val u =
        if (abs(chat.id) > Integer.MAX_VALUE) {
          // For example, -1001234567890 exceeds Integer.MAX_VALUE in absolute value, and Kotlin's
          // % keeps the dividend's sign, so it becomes -1234567890.
          chat.id % 1_000_000_000_000
        } else {
          chat.id
        }
      m_2.r(u, -u).toString()
    } else {
      chat.id.toString()
    }
  val packageName = "org.telegram.messenger"
  // The key uses the full chat id, so it stays distinct even when a shortened id does not.
  val threadKey = "telegram-${chat.id}"
  val file = fileManager.downloadFile(chat.photo?.small)
  return ThreadEntity(
      lastSwipedAtMs = 0,
      via = packageName,
      unique = threadKey,
      snippet = chat.lastMessage?.date?.toLong() ?: 0L,
      linkTo = null,
      readTimeout = 0,
      ava = file,
      isGroup = isGroup,
      name = name,
      id = id,
      owner = owner,
      isArchived = false,
      isPinned = false,
      isMuted = false,
      isRepliedByMe = false,
      replyId = null,
    )
}

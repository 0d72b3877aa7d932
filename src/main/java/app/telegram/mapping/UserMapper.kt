/*
 * Converts a library user into a MessageLabel; the small profile photo is downloaded once and used
 * as both image and display.
 */
@file:JvmName("UserMapper")

package app.telegram.mapping

import app.telegram.files.TelegramFileManager
import model.MessageLabel
import org.drinkless.tdlib.TdApi
import tj.m_2

suspend fun mapToPerson(user: TdApi.User, fileManager: TelegramFileManager): MessageLabel {
  val packageName = "org.telegram.messenger"
  val file = fileManager.downloadFile(user.profilePhoto?.small)
  val telegramUserId = "telegram-${user.id}"
  val display = file
  return MessageLabel(
      null,
      image = file,
      id = telegramUserId,
      fullName = user.usernames?.activeUsernames?.let { m_2.L(it) }.orEmpty(),
      via = packageName,
      isScam = user.isFake,
      isPremium = user.isVerified,
      display = display,
    )
}

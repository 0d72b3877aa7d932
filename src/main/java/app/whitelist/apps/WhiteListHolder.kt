/*
 * Carries one conversation whitelist as a single readable value.
 */
package app.whitelist.apps

import app.notification.reply.ConversationWhiteList

class WhiteListHolder(
    val conversationWhiteList: ConversationWhiteList,
)

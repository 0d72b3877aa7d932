/*
 * Pairs a thread with its last message and drawable platform icons.
 */
package app.model3

import app.thread.ThreadWithLastMessage
import app.widget.icon.IconSource

data class ThreadModel(
    val thread: ThreadWithLastMessage,
    val platforms: List<IconSource.DrawableIcon>
)

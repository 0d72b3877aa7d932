/*
 * Links a tag label to a thread id; the defaults are empty and 0.
 */
package app.chat.model

data class ThreadTagEntity(
    val label: String = "",
    val threadId: Long = 0,
)

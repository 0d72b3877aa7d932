/*
 * Pairs a tag label with an emoji; both default to empty.
 */
package app.chat.model

data class TagEntity(
    val label: String = "",
    val emoji: String = "",
)

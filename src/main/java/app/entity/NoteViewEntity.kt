/*
 * Holds a note's fields, all nullable; dateFormatted defaults to an empty string and the rest to
 * null.
 */
package app.entity

data class NoteViewEntity(
    val id: Long? = null,
    val title: String? = null,
    val content: String? = null,
    val dateFormatted: String? = "",
    val createdAt: Long? = null
)

package app.widget.model2

/**
 * Every field defaults to null, so NoteEntity() builds a fully empty note.
 */
data class NoteEntity(
    val id: Long? = null,

    val title: String? = null,

    val content: String? = null,

    val updatedAt: Long? = null,

    val createdAt: Long? = null
)

/*
 * Immutable note in which every field is nullable and defaults to null, so NoteEntity() is valid.
 */
package app.widget.model2

data class NoteEntity(
    @JvmField
    val id: Long? = null,

    @JvmField
    val title: String? = null,

    @JvmField
    val content: String? = null,

    @JvmField
    val updatedAt: Long? = null,

    @JvmField
    val createdAt: Long? = null
)

/*
 * Immutable news source record in which only code and name are non-null.
 */
package app.widget.model2

/**
 * No field has a default, so id and each optional field need an argument, even if null.
 */
data class NewsSourceEntity(

    @JvmField
    val id: Long?,

    @JvmField
    val code: String,

    @JvmField
    val name: String,

    @JvmField
    val description: String?,

    @JvmField
    val url: String?,

    @JvmField
    val category: String?,

    @JvmField
    val language: String?,

    @JvmField
    val country: String?
)

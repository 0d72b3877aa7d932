package app.widget.model2

/**
 * Every field must be passed; only code and name reject null.
 */
data class NewsSourceEntity(

    val id: Long?,

    val code: String,

    val name: String,

    val description: String?,

    val url: String?,

    val category: String?,

    val language: String?,

    val country: String?
)

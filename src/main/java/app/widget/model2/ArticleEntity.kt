package app.widget.model2

/**
 * Only urlToImage and content may be null; all other fields are required.
 */
data class ArticleEntity(
    val index: Int,
    val sourceCode: String,
    val sourceName: String,
    val author: String,
    val title: String,
    val contentDescription: String,
    val contentUrl: String,
    val urlToImage: String?,
    val publishedAt: String,
    val content: String?
)

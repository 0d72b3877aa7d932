/*
 * Holds one article's fields as immutable values; only authorAndPublishDate and content are
 * required, and every other field may be null.
 */
package app.entity

data class ArticleViewEntity(
        val sourceCode: String?,
        val sourceName: String?,
        val authorAndPublishDate: String,
        val title: String?,
        val description: String?,
        val url: String?,
        val urlToImage: String?,
        val content: String
)

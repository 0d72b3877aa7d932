/*
 * Holds one news article as an immutable value with generated equals, hashCode, copy and component
 * functions.
 */
package app.widget.model2

/**
 * No field has a default, so every value must be passed; only urlToImage and content may be null.
 */
data class ArticleEntity(
    @JvmField
    val index: Int,
    @JvmField
    val sourceCode: String,
    @JvmField
    val sourceName: String,
    @JvmField
    val author: String,
    @JvmField
    val title: String,
    @JvmField
    val contentDescription: String,
    @JvmField
    val contentUrl: String,
    @JvmField
    val urlToImage: String?,
    @JvmField
    val publishedAt: String,
    @JvmField
    val content: String?
)

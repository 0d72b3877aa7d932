/*
 * Describes a news source together with its article list; id, name, the descriptive fields and the
 * articles list may be null, and only code is required.
 */
package app.entity

data class NewsViewEntity(
        val id: Long?,
        val code: String,
        val name: String?,
        val description: String?,
        val url: String?,
        val category: String?,
        val language: String?,
        val country: String?,
        val articles: List<ArticleViewEntity>?
)

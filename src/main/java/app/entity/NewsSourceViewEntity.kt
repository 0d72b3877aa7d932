/*
 * Describes one news source with a suggested flag; code and name are required, while description,
 * url, category, language and country may be null.
 */
package app.entity

data class NewsSourceViewEntity(
        val code: String,
        val name: String,
        val description: String?,
        val url: String?,
        val category: String?,
        val language: String?,
        val country: String?,
        val isSuggested: Boolean
)

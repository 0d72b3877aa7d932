/*
 * Models a news reply as article groups. Every field is nullable, so a missing value is held as
 * null.
 */
package com.daldatia.data.models.news

/** One source group of an articles reply. */
data class ArticlesPayload(val articles: List<Article>?)

/**
 * One article with its source, byline, text, link, media and timestamp. Any of these may be null.
 */
data class Article(
    val source: ArticleSource?,
    val author: String?,
    val title: String?,
    val description: String?,
    val link: String?,
    val media: String?,
    val timestamp: String?
)

data class ArticleSource(val code: String?, val name: String?)

package com.daldatia.data.models.news

/** Body of the articles call on the news endpoint; see [NewsSourcesRequest]. */
data class ArticlesRequest(
    val endpoint: String = "articles",
    val sourceId: String,
    val keywords: String
)

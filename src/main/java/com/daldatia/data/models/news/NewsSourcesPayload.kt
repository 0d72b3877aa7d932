/*
 * Wraps the optional list of news sources found under the JSON key sources.
 */
package com.daldatia.data.models.news

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsSourcesPayload(
    @param:Json(name = "sources")
    val newsSources: List<NewsSource>?
)

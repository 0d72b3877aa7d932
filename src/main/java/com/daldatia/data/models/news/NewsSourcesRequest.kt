package com.daldatia.data.models.news

import Vf.Json
import Vf.JsonClass

/**
 * When endpoint is absent from the JSON, it defaults to sources.
 */
@JsonClass(generateAdapter = true)
data class NewsSourcesRequest(
    @param:Json(name = "endpoint")
    val endpoint: String = "sources"
)

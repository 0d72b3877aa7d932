package com.daldatia.data.models.news

import Vf.Json
import Vf.JsonClass

/**
 * The JSON key sources maps to newsSources, so renaming the property does not change the key.
 */
@JsonClass(generateAdapter = true)
data class NewsSourcesPayload(
    @param:Json(name = "sources")
    val newsSources: List<NewsSource>?
)

/*
 * Carries an endpoint string that defaults to sources when not given.
 */
package com.daldatia.data.models.news

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsSourcesRequest(
    @param:Json(name = "endpoint")
    val endpoint: String = "sources"
)

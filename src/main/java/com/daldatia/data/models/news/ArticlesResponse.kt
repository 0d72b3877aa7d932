/*
 * Holds a decoded articles reply: an optional success flag and an optional map from string keys to
 * ArticlesPayload.
 */
package com.daldatia.data.models.news

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticlesResponse(
    @param:Json(name = "success")
    val success: Boolean?,
    @param:Json(name = "payload")
    val payload: Map<String, ArticlesPayload>?
)

/*
 * Holds a sources reply: an optional success flag and an optional NewsSourcesPayload, both left
 * null when absent.
 */
package com.daldatia.data.models.news

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsSourcesResponse(
    @param:Json(name = "success")
    val success: Boolean?,
    @param:Json(name = "payload")
    val payload: NewsSourcesPayload?
)

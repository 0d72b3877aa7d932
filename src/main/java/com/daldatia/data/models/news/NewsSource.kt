/*
 * Describes one news source read from JSON: id is required, name defaults to an empty string, and
 * each other field defaults to null when its key is missing.
 */
package com.daldatia.data.models.news

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsSource(
    @param:Json(name = "id")
    val id: String,
    @param:Json(name = "name")
    val name: String = "",
    @param:Json(name = "description")
    val description: String? = null,
    @param:Json(name = "url")
    val url: String? = null,
    @param:Json(name = "category")
    val category: String? = null,
    @param:Json(name = "language")
    val language: String? = null,
    @param:Json(name = "country")
    val country: String? = null
)

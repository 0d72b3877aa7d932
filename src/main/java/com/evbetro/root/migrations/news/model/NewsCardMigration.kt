/*
 * Holds a news card's source, decoded from and encoded to JSON by Moshi.
 */
package com.evbetro.root.migrations.news.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsCardMigration(
    @Json(name = "source") val source: Source = Source()
)

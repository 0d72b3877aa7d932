/*
 * Carries a source code string under the JSON key "val".
 */
package com.evbetro.root.migrations.news.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Source(
    @Json(name = "val") val sourceCode: String = ""
)

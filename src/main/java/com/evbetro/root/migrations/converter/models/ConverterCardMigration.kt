/*
 * JSON model with two string fields; the generated adapter fills either missing key with an empty
 * string.
 */
package com.evbetro.root.migrations.converter.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConverterCardMigration(
    @Json(name = "type")
    val type: String = "",

    @Json(name = "converterType")
    val converterType: String = ""
)

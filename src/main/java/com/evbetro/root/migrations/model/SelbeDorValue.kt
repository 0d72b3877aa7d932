/*
 * JSON model pairing a type and timestamp with converter, location and source payloads; every
 * field is defaulted, so a decoded object may carry only some of them.
 */
package com.evbetro.root.migrations.model

import com.evbetro.root.migrations.news.model.Source
import com.evbetro.root.migrations.weather.models.LocationObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelbeDorValue(
    @Json(name = "type")
    val type: String = "",

    @Json(name = "timestamp")
    val timestamp: Long = 0,

    @Json(name = "converterType")
    val converterType: String = "",

    @Json(name = "locationObject")
    val locationObject: LocationObject? = null,

    @Json(name = "source")
    val source: Source? = null,
)

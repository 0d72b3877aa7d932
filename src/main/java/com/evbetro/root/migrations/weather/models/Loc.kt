/*
 * A latitude and longitude pair, each defaulting to 0.0 when absent from JSON.
 */
package com.evbetro.root.migrations.weather.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Loc(
    @Json(name = "latitude") val latitude: Double = 0.0,
    @Json(name = "longitude") val longitude: Double = 0.0
)

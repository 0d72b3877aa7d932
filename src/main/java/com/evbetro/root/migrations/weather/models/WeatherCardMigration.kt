/*
 * A weather card's location and type string, mapped to JSON keys "locationObject" and "type".
 */
package com.evbetro.root.migrations.weather.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherCardMigration(
    @Json(name = "locationObject") val locationObject: LocationObject = LocationObject(),
    @Json(name = "type") val type: String = ""
)

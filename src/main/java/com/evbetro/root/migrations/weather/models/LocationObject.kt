/*
 * Pairs a Loc with a place name read from the JSON key "place_name".
 */
package com.evbetro.root.migrations.weather.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationObject(
    @Json(name = "loc") val loc: Loc = Loc(),
    @Json(name = "place_name") val placeName: String = ""
)

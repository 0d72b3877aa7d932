/*
 * Pair of lat and lng doubles, each defaulting to 0.0 when absent from JSON.
 */
package com.daldatia.data.models.geolocation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "lat") val lat: Double = 0.0,
    @Json(name = "lng") val lng: Double = 0.0
)

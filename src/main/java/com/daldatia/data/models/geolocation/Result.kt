/*
 * One results entry: its formatted_address text and Geometry, each with a default when missing.
 */
package com.daldatia.data.models.geolocation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "formatted_address") val formattedAddress: String = "",
    @Json(name = "geometry") val geometry: Geometry = Geometry()
)

/*
 * Holds a response's flags block, mapping hyphenated JSON keys to properties, with empty or zero
 * defaults; FlagsJsonAdapter converts it.
 */
package com.daldatia.data.models.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Flags(
    @Json(name = "meteoalarm-license")
    val meteoalarmLicense: String = "",
    @Json(name = "nearest-station")
    val nearestStation: Double = 0.0,
    @Json(name = "sources")
    val sources: List<String> = listOf(),
    @Json(name = "units")
    val units: String = ""
)

/*
 * Holds one weather alert read by Moshi; every property has a default, so any of the seven JSON
 * keys may be missing and its default takes its place.
 */
package com.daldatia.data.models.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Alert(
        @Json(name = "description") val description: String = "",
        @Json(name = "expires") val expires: Int = 0,
        @Json(name = "regions") val regions: List<String> = listOf(),
        @Json(name = "severity") val severity: String = "",
        @Json(name = "time") val time: Int = 0,
        @Json(name = "title") val title: String = "",
        @Json(name = "uri") val uri: String = ""
)

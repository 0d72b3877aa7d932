/*
 * Holds time, icon, temperature range, precipitation probability, humidity and wind speed for one
 * moment, under JSON keys of the same names; every field has a default, so any key may be absent.
 */
package com.daldatia.data.local.entities.embeded

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses TemperatureInTimeJsonAdapter for this class, and that
 * adapter fills absent keys from these defaults.
 */
@JsonClass(generateAdapter = true)
data class TemperatureInTime(

    @Json(name = "time")
    val time: Long = 0,

    @Json(name = "icon")
    val icon: String = "",

    @Json(name = "temperature")
    val temperature: Double = 0.0,

    @Json(name = "temperatureLow")
    val temperatureLow: Double = 0.0,

    @Json(name = "temperatureHigh")
    val temperatureHigh: Double = 0.0,

    @Json(name = "precipProbability")
    val precipProbability: Double = 0.0,

    @Json(name = "humidity")
    val humidity: Double = 0.0,

    @Json(name = "windSpeed")
    val windSpeed: Double = 0.0,
)

/*
 * Top-level forecast payload whose three sections default to empty objects when their JSON keys
 * are absent.
 */
package com.daldatia.data.models.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherForecastResponse(
    @Json(name = "currentWeather")
    val currently: Currently = Currently(),
    @Json(name = "forecastDaily")
    val daily: Daily = Daily(),
    @Json(name = "forecastHourly")
    val hourly: Hourly = Hourly()
)

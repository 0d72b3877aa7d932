/*
 * Holds one day's forecast; temperatureMax and temperatureMin map to the apparentTemperatureHigh
 * and apparentTemperatureLow properties, and a missing forecastStart defaults to the current time.
 */
package com.daldatia.data.models.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class Day(
        @Json(name = "temperatureMax") val apparentTemperatureHigh: Double = 0.0,
        @Json(name = "temperatureMin") val apparentTemperatureLow: Double = 0.0,
        @Json(name = "conditionCode") val icon: String = "",
        @Json(name = "precipitationChance") val precipProbability: Double = 0.0,
        @Json(name = "forecastStart") val time: DateTime = DateTime.now()
)

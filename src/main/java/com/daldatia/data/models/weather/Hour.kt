/*
 * Holds one hourly forecast entry. A missing forecastStart makes time the current moment at
 * construction; other missing fields become empty or zero.
 */
package com.daldatia.data.models.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class Hour(
    @Json(name = "conditionCode")
    val icon: String = "",
    @Json(name = "precipitationChance")
    val precipProbability: Double = 0.0,
    @Json(name = "temperature")
    val temperature: Double = 0.0,
    @Json(name = "humidity")
    val humidity: Double = 0.0,
    @Json(name = "windSpeed")
    val windSpeed: Double = 0.0,
    @Json(name = "forecastStart")
    val time: DateTime = DateTime.now()
)

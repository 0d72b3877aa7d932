/*
 * Wraps the list of daily forecasts read from the days key.
 */
package com.daldatia.data.models.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Daily(
        @Json(name = "days") val data: List<Day> = listOf()
)

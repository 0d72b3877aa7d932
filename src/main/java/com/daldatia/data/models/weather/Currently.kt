/*
 * Holds current conditions; the JSON keys differ from the property names, and a missing asOf
 * defaults to the moment the object is built.
 */
package com.daldatia.data.models.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class Currently(
        @Json(name = "temperatureApparent") val apparentTemperature: Double = 0.0,
        @Json(name = "conditionCode") val icon: String = "",
        @Json(name = "temperature") val temperature: Double = 0.0,
        @Json(name = "asOf") val time: DateTime = DateTime()
)

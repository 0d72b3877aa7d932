/*
 * Wraps one Location under the JSON key location, defaulting to Location().
 */
package com.daldatia.data.models.geolocation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Geometry(
    @Json(name = "location") val location: Location = Location()
)

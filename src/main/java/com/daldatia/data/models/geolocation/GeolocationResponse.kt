/*
 * Top-level JSON shape whose single payload field defaults to an empty Payload.
 */
package com.daldatia.data.models.geolocation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeolocationResponse(
    @Json(name = "payload") val payload: Payload = Payload()
)

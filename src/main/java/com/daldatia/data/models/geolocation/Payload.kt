/*
 * Holds the Result list and a PlusCode; both default to empty values when missing.
 */
package com.daldatia.data.models.geolocation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payload(
    @Json(name = "results") val results: List<Result> = emptyList(),
    @Json(name = "plus_code") val plusCode: PlusCode = PlusCode()
)

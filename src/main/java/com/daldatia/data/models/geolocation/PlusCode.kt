/*
 * Holds the compound_code string, read from JSON into compoundCode with a default.
 */
package com.daldatia.data.models.geolocation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlusCode(
    @Json(name = "compound_code") val compoundCode: String = ""
)

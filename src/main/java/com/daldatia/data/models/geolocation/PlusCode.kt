package com.daldatia.data.models.geolocation

import Vf.Json
import Vf.JsonClass

/**
 * A missing "compound_code" falls back to the declared default.
 */
@JsonClass(generateAdapter = true)
data class PlusCode(
    @Json(name = "compound_code") val compoundCode: String = ""
)

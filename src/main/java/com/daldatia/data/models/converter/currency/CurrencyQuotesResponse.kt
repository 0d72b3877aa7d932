/*
 * Holds a nullable success flag with no default, and a payload that defaults to an empty
 * CurrencyQuotesPayload.
 */
package com.daldatia.data.models.converter.currency

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrencyQuotesResponse(
    @Json(name = "success")
    val success: Boolean?,

    @Json(name = "payload")
    val payload: CurrencyQuotesPayload = CurrencyQuotesPayload()
)

/*
 * Holds the quotes object as a map from string keys to numbers, which is empty when the key is
 * absent.
 */
package com.daldatia.data.models.converter.currency

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrencyQuotesPayload(
    @Json(name = "quotes")
    val currencyQuotes: Map<String, Double> = emptyMap()
)

/*
 * Serializable pair of a query string and the list of suggestion strings returned for it.
 */
package com.evbetro.kotlintiles.data.search

import kotlinx.serialization.Serializable

@Serializable
data class EcosiaSuggestion(
    val query: String,
    val suggestions: List<String>,
)

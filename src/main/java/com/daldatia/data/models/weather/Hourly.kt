/*
 * Wraps the hours array as a list of Hour, empty when absent.
 */
package com.daldatia.data.models.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Hourly(
    @Json(name = "hours")
    val data: List<Hour> = listOf()
)

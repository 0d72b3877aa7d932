/*
 * Describes a tile's serialized JSON form for kotlinx.serialization, mapping snake_case keys onto
 * Kotlin properties.
 */
package com.evbetro.kotlintiles.data.databases.tiles.migration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only label, packageName and component lack defaults, so decoding fails if any of them is
 * missing; other absent keys take the defaults shown.
 */
@Serializable
data class TileDto(
    val label: String,
    @SerialName("package_name")
    val packageName: String,
    @SerialName("component_info")
    val component: String,

    // Provide defaults for variations
    @SerialName("theme_style")
    val themeStyle: Int = 0,
    @SerialName("gradient_intensity")
    val gradientIntensity: Float = 0f,
    @SerialName("user_handle")
    val userHandle: Int? = null,
    @SerialName("type")
    val type: Int? = null,
    val expanded: Boolean = false,
    val intentUri: String? = null,
    val order: Int = 0
)

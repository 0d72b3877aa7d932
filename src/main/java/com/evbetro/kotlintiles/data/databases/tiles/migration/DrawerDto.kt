/*
 * Serializable drawer record whose name and icon use snake_case keys; expanded and locked default
 * to true and false.
 */
package com.evbetro.kotlintiles.data.databases.tiles.migration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DrawerDto(
    @SerialName("folder_name") val name: String,
    @SerialName("animated_icon") val icon: Int?,
    val expanded: Boolean = true,
    val locked: Boolean = false,
    val apps: List<TileDto>
)

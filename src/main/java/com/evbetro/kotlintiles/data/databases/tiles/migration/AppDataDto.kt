/*
 * Serializable root of drawer folders plus an optional dock tile list.
 */
package com.evbetro.kotlintiles.data.databases.tiles.migration

import kotlinx.serialization.Serializable

@Serializable
data class AppDataDto(
    var folders: MutableList<DrawerDto> = mutableListOf(),
    val dock: List<TileDto>? = null
)

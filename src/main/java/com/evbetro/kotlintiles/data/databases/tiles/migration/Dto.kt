/*
 * Converts drawers and tiles between entity classes and serializable DTOs in both directions.
 * Export flattens TileStyle into an int style plus a gradient intensity; import decodes them in
 * convertThemeStyle and parses the component string back. Tile import goes through
 * toTileEntityList, which supplies a fallback user handle and drops app tiles without a usable
 * component.
 */
package com.evbetro.kotlintiles.data.databases.tiles.migration

import android.content.ComponentName
import android.os.Process
import app.components.db.AppComponentEntity
import app.drawer.query.DrawerEntity
import app.drawer.query.DrawerWithTiles
import app.drawer.query.TileEntity
import app.drawericon.ResourceIds
import app.tiles.TileType
import com.evbetro.uicomponents.view.UsageTileView.TileStyle

/**
 * Export always writes locked as false.
 */
fun DrawerWithTiles.toDto() = DrawerDto(
    drawerEntity.label,
    drawerEntity.animatedIcon,
    drawerEntity.open,
    false,
    tiles.map { it.toDto() }
)

fun TileEntity.toDto() : TileDto = TileDto(
    label,
    packageName,
    componentName?.toString() ?: "",
    when (style) {
        // Bright versus dark highlight travels as gradient intensity 1f or 0f, not as a separate
        // style code.
        TileStyle.CLASSIC -> 0
        TileStyle.HIGHLIGHT_BRIGHT, TileStyle.HIGHLIGHT_DARK -> 1
        TileStyle.MARKER -> 2
    },
    if (style == TileStyle.HIGHLIGHT_BRIGHT) 1f else 0f,
    userHandle,
    type.ordinal,
    expanded,
    intentUri,
    order
)

/**
 * Decodes the export: style 1 with intensity 1f gives HIGHLIGHT_BRIGHT, 0f gives HIGHLIGHT_DARK;
 * unknown codes become CLASSIC.
 */
private fun convertThemeStyle(style: Int, gradientIntensity: Float): TileStyle {
    return when (style) {
        1 -> {
            if (gradientIntensity > .5f) {
                TileStyle.HIGHLIGHT_BRIGHT
            } else {
                TileStyle.HIGHLIGHT_DARK
            }
        }
        2 -> TileStyle.MARKER
        else -> TileStyle.CLASSIC
    }
}

/**
 * Expects ComponentName.toString() form: "ComponentInfo{pkg/.Cls}" is reduced to "pkg/.Cls" before
 * unflattening; null or blank yields null.
 */
private fun String?.toComponentOrNull(): ComponentName? =
    if (isNullOrBlank() || !startsWith("ComponentInfo{") && !endsWith("}")) null else
        ComponentName.unflattenFromString(
            substringAfter("ComponentInfo{").dropLast(1)
        )

// A missing icon is stored as -1; otherwise it is clamped to the known icon resources.
fun DrawerDto.toDrawerEntity(): DrawerEntity =
    DrawerEntity(label = name, animatedIcon = icon?.coerceIn(ResourceIds.ids.indices) ?: -1, open = expanded, locked = locked)

fun AppComponentEntity.toTileDto() = TileDto(
    label = label,
    packageName = packageName,
    component = componentName.toString(),
    themeStyle = 0,
    gradientIntensity = 0f,
    userHandle = userHandle,
    expanded = false,
    order = 0
)

fun TileDto.toTileEntity(defaultUserHandle: Int): TileEntity? {
    val componentName = component.toComponentOrNull()
    // Only APP tiles require a component; other types keep a null one.
    if (type == TileType.APP.ordinal && componentName == null) return null
    return TileEntity(
        label = label,
        expanded = expanded,
        order = order,
        type = type?.let(TileType.values()::get) ?: TileType.APP,
        style = convertThemeStyle(themeStyle, gradientIntensity),
        userHandle = userHandle ?: defaultUserHandle,
        packageName = packageName,
        componentName = componentName,
        intentUri = intentUri
    )
}

fun List<TileDto>.toTileEntityList(): List<TileEntity> {
    // Computed once so every tile lacking a userHandle gets the same fallback.
    val defaultUserHandle = Process.myUserHandle().hashCode()
    return mapNotNull { it.toTileEntity(defaultUserHandle) }
}

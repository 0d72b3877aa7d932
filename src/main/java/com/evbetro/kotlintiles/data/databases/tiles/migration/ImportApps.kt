/*
 * Moves a saved tile layout of folders and a dock between JSON and the tiles repository. On
 * import, JSON from a preferences string or a file is decoded to AppDataDto, and each folder
 * becomes a drawer appended last. Each folder's tiles are converted, filtered against the
 * installed packages, and then added to that drawer; the dock is restored afterwards. On export,
 * the current drawers and root tiles are written back to a file in the same JSON shape.
 */
package com.evbetro.kotlintiles.data.databases.tiles.migration

import android.content.SharedPreferences
import android.os.Process
import android.util.Log
import app.drawer.query.TileEntity
import app.drawer.query.addTilesToDrawerFirstStep
import app.drawer.query.addTilesToDrawerReindexStep
import app.drawer.query.TilesRepository
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.tiles.TileType

private const val TAG = "importApps"
private const val KEY_APP_DATA = "app_data"

suspend fun importAppsFromPrefs(
    repository: TilesRepository,
    prefs: SharedPreferences,
    availablePackages: List<String>,
) {
    val allApps = prefs.readAppsFromPrefs()

    if (allApps == null) {
        Log.d(TAG, "importAppsFromPrefs - no-op")
        return
    }
    Log.d(TAG, "Prefs file found, running migration")

    insertAppsIntoRepo(
        repository = repository,
        allApps = allApps,
        availablePackages = availablePackages,
    )

    // This runs only after insertion finishes, so a later call reads null and returns early. If
    // insertion throws, this line is not reached and the data stays in preferences.
    prefs.edit().clear().apply()
}

suspend fun insertAppsFromBackupToRepo(
    repository: TilesRepository,
    allApps: AppDataDto,
    availablePackages: List<String>,
): Unit = withContext(Dispatchers.IO) {

    // This hash of the current user's handle is stamped into every tile entity built below,
    // including the dock tiles.
    val userHandle = Process.myUserHandle().hashCode()

    allApps.folders.forEach { folderDto ->
        val drawerId = repository.addDrawerLast(drawerEntity = folderDto.toDrawerEntity())

        folderDto.apps
            .toTileEntity(userHandle = userHandle)
            .removeUnavailablePackages(available = availablePackages)
            .let { appEntities ->
                withContext(Dispatchers.IO) {
                    // Unlike insertAppsIntoRepo, this path adds tiles through the reindex step and
                    // passes no position.
                    addTilesToDrawerReindexStep(
                        tiles = appEntities,
                        drawerId = drawerId,
                        repository = repository,
                    )
                }
            }
    }

    allApps.dock?.let { dock ->
        repository.restoreDock(
            dock = dock,
            userHandle = userHandle,
            availablePackages = availablePackages,
        )
    }
}


suspend fun insertAppsIntoRepo(
    repository: TilesRepository,
    allApps: AppDataDto,
    availablePackages: List<String>,
): Unit = withContext(Dispatchers.IO) {
    Log.d(TAG, "insertAppsIntoRepo: Drawers count = ${allApps.folders.size}")

    val userHandle = Process.myUserHandle().hashCode()

    allApps.folders.forEach { folderDto ->
        val drawerId = repository.addDrawerLast(drawerEntity = folderDto.toDrawerEntity())

        folderDto.apps
            .toTileEntity(userHandle = userHandle)
            .also { tiles -> Log.d(TAG, "insertAppsIntoRepo: Backup apps = ${tiles.size}") }
            .removeUnavailablePackages(available = availablePackages)
            .also { available -> Log.d(TAG, "insertAppsIntoRepo: available = ${available.size}") }
            .let {
                // The first-step helper is given position 0 for each drawer, after unavailable
                // packages have been filtered out.
                addTilesToDrawerFirstStep(
                    tiles = it,
                    repository = repository,
                    drawerId = drawerId,
                    position = 0,
                )
            }
    }

    allApps.dock?.let { dock ->
        repository.restoreDock(dock, userHandle, availablePackages)
    }
}

private fun parseAppsString(allAppsStr: String): AppDataDto? {
    return try {
        // ignoreUnknownKeys lets JSON with extra fields still decode. Any other decoding failure
        // returns null, just as missing data does.
        Json { ignoreUnknownKeys = true }.decodeFromString<AppDataDto>(string = allAppsStr)
    } catch (e: SerializationException) {
        e.printStackTrace()
        null
    }
}

suspend fun readAppsFromFile(file: File): AppDataDto? = withContext(Dispatchers.IO) {
    try {
        // Lines are joined with an empty separator, so line breaks are dropped before parsing. A
        // read failure returns null instead of throwing.
        file.bufferedReader()
            .use { it.lineSequence().joinToString("") }
            .let { appsString -> parseAppsString(allAppsStr = appsString) }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

suspend fun SharedPreferences.readAppsFromPrefs(): AppDataDto? =
    withContext(Dispatchers.IO) {
        // A missing key gives null without parsing, which importAppsFromPrefs treats as nothing to
        // migrate.
        getString(KEY_APP_DATA, null)?.let { parseAppsString(it) }
    }

private fun List<TileEntity>.removeUnavailablePackages(available: List<String>): List<TileEntity> {
    // An empty list drops every tile, including web shortcuts, not only apps.
    if (available.isEmpty()) {
        Log.d(TAG, "removeUnavailablePackages: availablePackages list is empty")
        return emptyList()
    }

    // Because && binds tighter than ||, this keeps apps whose package is available plus all web
    // shortcuts. Example: APP a, APP b and WEB_SHORTCUT w with available [a] gives a and w.
    return filter { it.type == TileType.APP && available.contains(it.packageName) || it.type == TileType.WEB_SHORTCUT }

}

private suspend fun TilesRepository.restoreDock(
    dock: List<TileDto>,
    userHandle: Int,
    availablePackages: List<String>,
) {
    // Dock entries that fail conversion are dropped before filtering. The rest are added with
    // newIndex 0 and bounds 5.
    dock.mapNotNull { it.toTileEntity(userHandle) }.let {
        addTilesToDrawer(
            tiles = it.removeUnavailablePackages(available = availablePackages),
            newIndex = 0,
            bounds = 5,
        )
    }
}

suspend fun TilesRepository.saveTilesConfigToFile(file: File) {
    // first() takes the current value of each flow as a one-time snapshot. Root tiles are saved as
    // the dock, which restoreDock reads back.
    val drawers = dao.observeDrawers().first().map { it.toDto() }
    val tiles = dao.getRootTiles().first().map { it.toDto() }

    val appData = AppDataDto(
        folders = drawers.toMutableList(),
        dock = tiles
    )

    val json = withContext(Dispatchers.IO) {
        Json.encodeToString(
            value = appData,
        )
    }

    withContext(Dispatchers.IO) {
        // bufferedWriter replaces any existing file contents.
        file.bufferedWriter().use {
            it.write(json)
        }
    }
}

private fun List<TileDto>.toTileEntity(userHandle: Int): List<TileEntity> =
    mapNotNull { it.toTileEntity(userHandle) }

/*
 * Builds a folder layout of installed apps by matching package names against a category list
 * bundled as a JSON raw resource. Apps are grouped into one folder per ratio category, with at
 * most eight apps each. Apps whose category maps to "App Box" or that have no match are left out.
 * setCategorizedApps then clears the tiles repository except the dock and inserts that layout,
 * filtered by the available packages.
 */
package com.evbetro.kotlintiles.categorizer

import android.content.Context
import android.util.Log
import com.evbetro.kotlintiles.R
import com.evbetro.kotlintiles.categorizer.database.CategorizedApp
import com.evbetro.kotlintiles.categorizer.database.RatioCategories
import com.evbetro.kotlintiles.data.databases.tiles.migration.AppDataDto
import com.evbetro.kotlintiles.data.databases.tiles.migration.DrawerDto
import com.evbetro.kotlintiles.data.databases.tiles.migration.TileDto
import com.evbetro.kotlintiles.data.databases.tiles.migration.insertAppsIntoRepo
import com.evbetro.kotlintiles.data.databases.tiles.migration.toTileDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.components.db.AppComponentEntity
import app.drawer.query.TilesRepository
import util.HashCombiner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "AppCategorizer"

private const val MAX_APPS_FOLDER = 8

/**
 * Unknown categories share Social's icon value 16.
 */
private fun categoryToIcon(ratioCategory: String): Int {
    val iconId = when (ratioCategory) {
		"Games" -> 0
		"Mobility" -> 2
		"Productivity" -> 5
		"Finance" -> 7
		"Lifestyle" -> 8
		"Entertainment" -> 13
		"Messaging" -> 15
		"Creativity" -> 18
		"Social" -> 16
		else -> 16
    }
    return iconId
}

/**
 * Compares every app with every database entry. A package listed twice in the database is added
 * twice, and the cap still applies. If the database is missing, the result has no folders.
 */
suspend fun getCategorizedApps(context: Context, allApps: List<AppComponentEntity>) : AppDataDto = withContext(Dispatchers.IO) {
	val categorizerDb = getCategorizerDatabase(context)
	val tilesConfig = AppDataDto(ArrayList<DrawerDto>())
	if (categorizerDb != null) {
		HashCombiner.logCount(categorizerDb.size, "categorizeApps: categorizerDb size = ", TAG)
	}
	HashCombiner.logCount(allApps.size, "categorizeApps: allApps size = ", TAG)
	if (categorizerDb != null) {
		for (rosemaryApp in allApps) {
			for (dbEntry in categorizerDb) {
				if (rosemaryApp.packageName == dbEntry._id) {
					if (RatioCategories.getRatioCategory(dbEntry.category) != "App Box") {
						val currentTile = rosemaryApp.toTileDto()
						val currentReqFolder = tilesConfig.folders.filter { it.name == RatioCategories.getRatioCategory(dbEntry.category) }
						// The first app of a category creates its folder, so folders follow the
						// order in which categories are first met.
						if (currentReqFolder.isEmpty()) {
							val categoryName = RatioCategories.getRatioCategory(dbEntry.category) as String
							val iconId = categoryToIcon(categoryName)

							val folder = DrawerDto(categoryName, iconId, false, false, mutableListOf(currentTile))
							tilesConfig.folders.add(folder)
						} else if (currentReqFolder[0].apps.size < MAX_APPS_FOLDER) {
							// Only one folder can carry this name, because a new one is created
							// only when the filter finds none.
							for (eachFolder in tilesConfig.folders) {
								if (eachFolder.name == RatioCategories.getRatioCategory(dbEntry.category)) {
									(eachFolder.apps as MutableList<TileDto>).add(currentTile)
								}
							}
						}
					}
				}
			}
		}
		HashCombiner.logCount(tilesConfig.folders.size, "categorizeApps: tilesConfig: folders n= ", TAG)
	}
	else {
		Log.d(TAG, "categorizeApps: categorizerDb == null")
	}
	tilesConfig
}

suspend fun getCategorizerDatabase(context: Context): List<CategorizedApp>? = withContext(Dispatchers.IO) {
	// The resource is opened and read outside the try, so an I/O failure there propagates to the
	// caller. Only a parse error yields null.
	val dbFile = context.resources.openRawResource(R.raw.evbetro_allapps_categorized)
	val data = dbFile.bufferedReader().use { it.readText() }
	val gson = Gson()
	val listType = object : TypeToken<List<CategorizedApp>>() {}.type
	try {
		val mapList = gson.fromJson<List<CategorizedApp>>(data, listType)
		mapList
	}
	catch (e: Exception) {
		Log.e(TAG, "loadCategorizerDatabase: error")
		e.printStackTrace()
		null
	}
}

suspend fun setCategorizedApps(repository: TilesRepository, categorizedApps: AppDataDto, availablePackages: List<String>) {
	// The reset must come first; inserting into the old layout would mix the previous tiles with
	// the new folders.
	repository.resetTilesRepositoryExceptDock()
	insertAppsIntoRepo(repository, categorizedApps, availablePackages)
}

/*
 * A lifecycle observer that, when its owner is created, imports apps from a private preferences
 * file into the tiles repository. It passes along the package names of all components in the app
 * component repository. The work runs on the IO dispatcher in the owner's lifecycle scope, so it
 * is cancelled if the owner is destroyed first.
 */
package com.daldatia

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.drawer.query.TilesRepository
import com.evbetro.common.data.databases.apps.AppComponentRepository
import com.evbetro.kotlintiles.data.databases.tiles.migration.importAppsFromPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Ratio5MigrationObserver(
    context: Context,
    private val appManager: TilesRepository,
    private val appDao: AppComponentRepository
) : DefaultLifecycleObserver {

    companion object {
        private const val PFS_NAME = "app_manager_preferences"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(PFS_NAME, Context.MODE_PRIVATE)

    override fun onCreate(owner: LifecycleOwner) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
            // Only package names are passed on, and any duplicates in the component list are kept.
            val packageNameList = appDao.getAllComponents().map { it.packageName }
            importAppsFromPrefs(appManager, preferences, packageNameList)
        }
    }
}

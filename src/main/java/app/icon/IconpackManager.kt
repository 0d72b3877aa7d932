/*
 * Coordinates icon pack selection, custom icon entries and the gray-scale flag, writing them to
 * the DataStores from IconpackDataStores and exposing flows to observers. iconPackStateFlow
 * combines the stored selection with two local triggers, lastUpdateTime and reloadCounter, so
 * changing either re-emits the current pack even when storage is unchanged. installedIconpacksFlow
 * rebuilds the icon pack list with install status whenever the app syncer reports changes.
 */
package app.icon

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.icon.IconpackDataStores.grayScaleEnabledKey
import app.icon.IconpackDataStores.iconPackCustomIconsDataStore
import app.icon.IconpackDataStores.iconpackDataStore
import app.launcher.sync.AppSyncer
import logging.Logger as Logger2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class IconpackManager(
    val context: Context,
    private val syncApplications: AppSyncer,
) {
    val iconPackRepository = IconpackDataStore(context)
    /**
     * Only changes to this value matter; iconPackStateFlow ignores the timestamp itself.
     */
    private val lastUpdateTime = MutableStateFlow(System.currentTimeMillis())

    // Changed after custom icon edits so that iconPackStateFlow emits again.
    private val reloadCounter = MutableStateFlow(0)

    /**
     * Each read builds a new flow; onStart gives collectors an initial list before the first sync
     * event arrives.
     */
    val installedIconpacksFlow
        get() = InstalledIconpacksFlow(syncApplications.changes, this).onStart {
            emit(getInstalledIconpacks())
        }

    /**
     * combine emits only after every source has emitted once; both state flows start with values,
     * so the first emission waits only on selectedIconPack.
     */
    val iconPackStateFlow
        get() = combine(
            iconPackRepository.selectedIconPack,
            lastUpdateTime,
            reloadCounter,
        ) { iconPack, _, _ -> iconPack }

    suspend fun reloadIconPack() {
        // Rewrites the stored pack with itself; with no selection nothing is written, but the
        // timestamp below is still bumped.
        iconPackRepository.selectedIconPack.first()?.let {
            setIconPack(it)
        }
        lastUpdateTime.value = System.currentTimeMillis()
    }

    suspend fun setIconPack(iconPack: IconPack?) {
        Log.d("IconpackManager", "setIconPack $iconPack")
        iconPackRepository.context.iconpackDataStore.run {
            // Clearing the whole settings store also drops the gray-scale flag, since
            // setGrayScaleEnabled writes to this same store.
            if (iconPack == null) {
                edit { it.clear() }
            } else {
                edit { iconPackRepository.saveIconPack(it, iconPack) }
            }
        }
    }

    suspend fun setCustomIconPack(customPackKey: String, customPackValue: String) {
        iconPackRepository.context.iconPackCustomIconsDataStore.edit {
            it[stringPreferencesKey(customPackKey)] = customPackValue
        }
        // Any new value makes iconPackStateFlow emit again; the counter's sign and size carry no
        // meaning.
        reloadCounter.update { it - 1 }
    }

    suspend fun setGrayScaleEnabled(enabled: Boolean) {
        iconPackRepository.context.iconpackDataStore.edit {
            it[grayScaleEnabledKey] = enabled
        }
    }

    /**
     * The package name is tried first; only a null result falls through to the component lookup,
     * so a package match wins over a component match.
     */
    suspend fun getIconResIdForComponent(
        targetComponent: String,
        targetPackage: String,
        currentPackage: String
    ): Int? =
        iconPackRepository.findIconResId(targetPackage, currentPackage).also {
            Logger2.log("Resource id $it ")
        } ?: iconPackRepository.findIconResId(targetComponent, currentPackage).also {
            Logger2.log("Resource id $it")
        }

    suspend fun clearCustomIcons() {
        iconPackRepository.context.iconPackCustomIconsDataStore.edit { it.clear() }
        reloadCounter.update { it - 1 }
    }

    /**
     * installed is true only when getPackageInfo returns a package; NameNotFoundException maps to
     * false.
     */
    fun getInstalledIconpacks() = ArrayList(
        ThemeIconPackLookup.getIconPackLabels(context).map {
            val key = it.key
            val iconPackItem = IconPack(key, it.value.toString())
            val installed = try {
                context.packageManager.getPackageInfo(key, 0)?.run {
                    true
                } ?: false
            } catch (exception: PackageManager.NameNotFoundException) {
                false
            }
            IconPackData(iconPackItem, installed)
        },
    )
}

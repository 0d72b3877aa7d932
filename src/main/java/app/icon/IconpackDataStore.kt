/*
 * Reads and writes icon pack settings in the context's iconpackDataStore preferences. The selected
 * pack's package is stored as a string and exposed as a flow of IconPack, labelled through
 * ThemeIconPackLookup. Drawable ids are stored as int entries keyed by two joined strings. Each
 * nested Flow wraps its upstream and collects it with a paired collector, which converts every
 * emission before passing it downstream.
 */
package app.icon

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.icon.IconpackDataStores.grayScaleEnabledKey
import app.icon.IconpackDataStores.iconpackDataStore
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

/**
 * Data store for icon pack preferences
 */
class IconpackDataStore(val context: Context) {
    val selectedIconPackKey = stringPreferencesKey("selected_icon_pack")

    suspend fun findIconResId(pkgName: String, className: String): Int? {
        // The two strings are joined with no separator, so this must match the name + keySuffix
        // key written by saveIconPackMapSimple; an absent key gives null.
        val key = intPreferencesKey(pkgName + className)
        return context.iconpackDataStore.data.first().let { it[key] }
    }

    /**
     * mapLatest pulls out the stored package name, and distinctUntilChanged drops repeated equal
     * IconPack values.
     */
    val selectedIconPack: Flow<IconPack?> = context.iconpackDataStore.data
        .mapLatest { it[selectedIconPackKey] }
        .let { f -> CustomIconsFlow(f, this@IconpackDataStore).distinctUntilChanged() }

    class CustomIconsFlow(
        private val upstream: Flow<String?>,
        private val dataStore: IconpackDataStore
    ) : Flow<IconPack?> {
        override suspend fun collect(collector: FlowCollector<IconPack?>) {
            upstream.collect(
                CustomIconsFlowCollector(
                    collector,
                    dataStore
                )
            )
        }
    }

    class CustomIconsFlowCollector(
        private val downstream: FlowCollector<IconPack?>,
        private val dataStore: IconpackDataStore
    ) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            val id = value
            // When the lookup has no label for this id, null is emitted and the method returns
            // early.
            val name = ThemeIconPackLookup.getIconPackLabels(dataStore.context)[id] ?: return downstream.emit(null)
            downstream.emit(IconPack(id!!, name.toString()))
        }
    }

    /**
     * This only changes the MutablePreferences passed in, so the caller's edit block must commit
     * it.
     */
    fun saveIconPack(preferences: MutablePreferences, iconPack: IconPack) {
        preferences[selectedIconPackKey] = iconPack.pkg
    }

    /**
     * Stores an icon pack's map from component or package name to drawable id, each under its name
     * followed by the pack's package, where findIconResId reads it.
     */
    suspend fun saveIconPackMapSimple(entries: HashMap<String, Int>, keySuffix: String) {
        // All entries are written within this single edit call.
        context.iconpackDataStore.edit { prefs ->
            entries.forEach { (name, resId) -> prefs[intPreferencesKey(name + keySuffix)] = resId }
        }
    }

    val iconPackEnabled = context.iconpackDataStore.data.let { f -> IconPackEnabledFlow(f).distinctUntilChanged() }

    class IconPackEnabledFlow(
        private val upstream: Flow<Preferences>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(IconPackEnabledCollector(collector))
        }
    }

    class IconPackEnabledCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Reads grayScaleEnabledKey and treats an unset key as false, so iconPackEnabled
            // follows that flag.
            val data = value[grayScaleEnabledKey] ?: false
            downstream.emit(data)
        }
    }
}

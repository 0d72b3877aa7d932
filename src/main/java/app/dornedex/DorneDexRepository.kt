package app.dornedex

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Wraps one Preferences DataStore and exposes each stored value as a Flow that supplies a default
 * when its key is absent. Reads run through the flows below or through a one-shot suspend read,
 * and writes go through the suspend setters.
 */
class DorneDexRepository(context: Context) {
    /**
     * All flows and setters here share this one instance, and because it is public, callers can
     * also edit it directly and the flows will see those changes.
     */
    val dataStore: DataStore<Preferences> = context.dorneDexDataStore

    /**
     * A missing key reads as false. distinctUntilChanged stops a re-emission when some other key
     * is written; for example, setBravoFlag(true) makes dataStore.data emit again, but this flow
     * stays silent if alphaFlag is unchanged.
     */
    val alphaFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.alphaFlag] ?: false
    }.distinctUntilChanged()

    val bravoFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.bravoFlag] ?: false
    }.distinctUntilChanged()

    val charlieFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.charlieFlag] ?: false
    }.distinctUntilChanged()

    /**
     * An unset Long reads as 0L, so a stored 0 and no stored value look the same to collectors.
     */
    val alphaLong: Flow<Long> = dataStore.data.map { data ->
        data[DorneDexKeys.alphaLong] ?: 0L
    }.distinctUntilChanged()

    val deltaFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.deltaFlag] ?: false
    }.distinctUntilChanged()

    /**
     * Unlike most flags here, an unset echoFlag reads as true, and golfFlag and hotelFlag do the
     * same.
     */
    val echoFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.echoFlag] ?: true
    }.distinctUntilChanged()

    val foxtrotFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.foxtrotFlag] ?: false
    }.distinctUntilChanged()

    val golfFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.golfFlag] ?: true
    }.distinctUntilChanged()

    val hotelFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.hotelFlag] ?: true
    }.distinctUntilChanged()

    val bravoLong: Flow<Long> = dataStore.data.map { data ->
        data[DorneDexKeys.bravoLong] ?: 0L
    }.distinctUntilChanged()

    val charlieLong: Flow<Long> = dataStore.data.map { data ->
        data[DorneDexKeys.charlieLong] ?: 0L
    }.distinctUntilChanged()

    val indiaFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.indiaFlag] ?: false
    }.distinctUntilChanged()

    val deltaLong: Flow<Long> = dataStore.data.map { data ->
        data[DorneDexKeys.deltaLong] ?: 0L
    }.distinctUntilChanged()

    val julietFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.julietFlag] ?: false
    }.distinctUntilChanged()

    val kiloFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.kiloFlag] ?: false
    }.distinctUntilChanged()

    /**
     * An unset value reads as 0f.
     */
    val alphaFloat: Flow<Float> = dataStore.data.map { data ->
        data[DorneDexKeys.alphaFloat] ?: 0f
    }.distinctUntilChanged()

    /**
     * An unset key yields the same value as a stored empty string, so collectors cannot tell the
     * two apart.
     */
    val alphaText: Flow<String> = dataStore.data.map { data ->
        data[DorneDexKeys.alphaText] ?: ""
    }.distinctUntilChanged()

    val bravoText: Flow<String> = dataStore.data.map { data ->
        data[DorneDexKeys.bravoText] ?: ""
    }.distinctUntilChanged()

    val limaFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.limaFlag] ?: false
    }.distinctUntilChanged()

    val mikeFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.mikeFlag] ?: false
    }.distinctUntilChanged()

    val novemberFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.novemberFlag] ?: false
    }.distinctUntilChanged()

    val oscarFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.oscarFlag] ?: false
    }.distinctUntilChanged()

    val papaFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.papaFlag] ?: false
    }.distinctUntilChanged()

    val quebecFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.quebecFlag] ?: false
    }.distinctUntilChanged()

    val romeoFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.romeoFlag] ?: false
    }.distinctUntilChanged()

    val sierraFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.sierraFlag] ?: false
    }.distinctUntilChanged()

    val tangoFlag: Flow<Boolean> = dataStore.data.map { data ->
        data[DorneDexKeys.tangoFlag] ?: false
    }.distinctUntilChanged()

    /**
     * An unset value reads as 0, and bravoInt behaves the same way.
     */
    val alphaInt: Flow<Int> = dataStore.data.map { data ->
        data[DorneDexKeys.alphaInt] ?: 0
    }.distinctUntilChanged()

    val bravoInt: Flow<Int> = dataStore.data.map { data ->
        data[DorneDexKeys.bravoInt] ?: 0
    }.distinctUntilChanged()

    suspend fun setAlphaFlag(value: Boolean) {
        // edit applies the change as one atomic read-modify-write and returns once it is
        // persisted. After that, alphaFlag emits only if the value actually changed.
        dataStore.edit { data ->
            data[DorneDexKeys.alphaFlag] = value
        }
    }

    suspend fun setBravoFlag(value: Boolean) {
        // Writing the value bravoFlag already holds leaves the bravoFlag flow silent, because of
        // distinctUntilChanged.
        dataStore.edit { data ->
            data[DorneDexKeys.bravoFlag] = value
        }
    }

    /** Reads the stored value once; shows the update when nothing is stored yet. */
    suspend fun shouldShowIconsUpdate(): Boolean {
        // first() suspends until dataStore.data yields its first snapshot and then cancels
        // collection, so this reads the current value once rather than observing it.
        val stored = dataStore.data.map { data ->
            data[DorneDexKeys.showIconsUpdate]
        }.distinctUntilChanged().first()
        // A key that was never written gives null, which maps to true; once false has been stored,
        // this returns false.
        return stored ?: true
    }
}

/*
 * Exposes three flows read from the same preferences store, each mapped from one key and passed
 * through FlowCollectors.wrap.
 */
package dortenex.datastore

import android.content.Context
import app.flow.FlowCollectors
import kotlinx.coroutines.flow.map

class DorteNexFlows(val context: Context) {
    // The stored value is read, but this flow always emits false.
    val boolFlow =
        FlowCollectors.wrap(context.dataStore.data.map { preferences -> preferences[PreferenceKeys.boolKey]; false })

    /**
     * A missing key yields 0.
     */
    val intFlow =
        FlowCollectors.wrap(context.dataStore.data.map { preferences -> preferences[PreferenceKeys.intKey] ?: 0 })

    /**
     * A missing key yields true.
     */
    val defaultTrueFlow =
        FlowCollectors.wrap(context.dataStore.data.map { preferences -> preferences[PreferenceKeys.defaultTrueKey] ?: true })
}

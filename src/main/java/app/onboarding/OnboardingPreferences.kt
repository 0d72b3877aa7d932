/*
 * Exposes three onboarding settings from the conversations-setup DataStore as Boolean flows. Each
 * property wraps the DataStore's data in a private Flow whose collector reads one key and emits
 * false when that key is unset, and then passes the result through stateFlow(). The three wrappers
 * differ only in the key they read.
 */
package app.onboarding

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import app.flow.stateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnboardingPreferences internal constructor(val context: Context) {
    /**
     * Until a value is stored, this flow emits false. MappedPreferenceFlow would emit true in the
     * same case.
     */
    val showRatio: Flow<Boolean> = ShowRatioFlow(context.dataStore.data).stateFlow()
    val removeOriginal: Flow<Boolean> = RemoveOriginalFlow(context.dataStore.data).stateFlow()
    val walkthroughShown: Flow<Boolean> = WalkthroughShownFlow(context.dataStore.data).stateFlow()

    /**
     * Each collect subscribes to the DataStore data again and wraps the downstream collector.
     */
    private class ShowRatioFlow(
        private val upstream: Flow<Preferences>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ShowRatioCollector(collector))
        }

        private class ShowRatioCollector<T>(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The upstream only carries Preferences, so this cast holds for each snapshot.
                val preferences = value as Preferences
                collector.emit(preferences[showRatioKey] ?: false)
            }
        }
    }

    private class RemoveOriginalFlow(
        private val upstream: Flow<Preferences>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(RemoveOriginalCollector(collector))
        }

        private class RemoveOriginalCollector<T>(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val preferences = value as Preferences
                // A stored true is emitted as true, and a missing key is emitted as false.
                collector.emit(preferences[removeOriginalKey] ?: false)
            }
        }
    }

    private class WalkthroughShownFlow(
        private val upstream: Flow<Preferences>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(WalkthroughShownCollector(collector))
        }

        private class WalkthroughShownCollector<T>(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val preferences = value as Preferences
                // Each new DataStore snapshot causes one emission, even when the value is
                // unchanged.
                collector.emit(preferences[walkthroughShownKey] ?: false)
            }
        }
    }
}

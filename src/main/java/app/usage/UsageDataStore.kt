/*
 * Exposes three settings from the context's preferences store as typed flows. Each nested flow
 * class collects the store's PreferenceReader stream and passes each snapshot to a private mapper.
 * The mapper looks up one key and emits its value, or a default when the key is absent: reminders
 * default to on, the zero-usage day to 0, and permission to off. Nothing here writes to the store.
 */
package app.usage

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UsageDataStore(val context: Context) {
    val reminderEnabled = ReminderEnabledFlow(context.dataStore.data).broadcast()
    val zeroUsageDay = ZeroUsageDayFlow(context.dataStore.data).broadcast()
    /**
     * Unlike the two lines above, broadcast() is applied to the source data rather than to the
     * mapped flow.
     */
    val permissionEnabled = PermissionEnabledFlow(context.dataStore.data.broadcast())


    class ReminderEnabledFlow(private val flow: Flow<PreferenceReader>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(ReminderEnabledMapper(collector))
        }

        private class ReminderEnabledMapper(private val collector: FlowCollector<Boolean>) : FlowCollector<PreferenceReader> {
            override suspend fun emit(value: PreferenceReader) {
                collector.emit(value[reminderEnabledKey] ?: true)
            }
        }
    }

    class ZeroUsageDayFlow(private val flow: Flow<PreferenceReader>) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            flow.collect(ZeroUsageDayMapper(collector))
        }

        private class ZeroUsageDayMapper(private val collector: FlowCollector<Long>) : FlowCollector<PreferenceReader> {
            override suspend fun emit(value: PreferenceReader) {
                // A missing key yields 0L, which RemainingDaysCollector then uses as a millisecond
                // time.
                collector.emit(value[zeroUsageDayKey] ?: 0L)
            }
        }
    }

    class PermissionEnabledFlow(private val flow: Flow<PreferenceReader>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(PermissionEnabledMapper(collector))
        }

        private class PermissionEnabledMapper(private val collector: FlowCollector<Boolean>) : FlowCollector<PreferenceReader> {
            override suspend fun emit(value: PreferenceReader) {
                collector.emit(value[permissionEnabledKey] ?: false)
            }
        }
    }
}

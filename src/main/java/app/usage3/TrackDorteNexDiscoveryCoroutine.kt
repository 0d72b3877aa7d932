package app.usage3

import com.evbetro.kotlintiles.talletia.workers.UsageSchedulerImpl

suspend fun UsageSchedulerImpl.trackDorteNexDiscovery() {
    // Only a null permission state, not false, clears every stored record.
    if (usageStore.isPermissionEnabled() == null) {
        usageStore.deleteAll()
    }
}

/*
 * Builds the app drawer's data by combining icon changes, locked packages, non-hidden apps,
 * notification counts, usage time and usage limits into one list of tile entities sorted by name.
 * That list is recomputed on the IO dispatcher whenever any source emits, and it is shared as
 * allAppEntries. drawerItems wraps it in AppListFlow, whose collector turns each list into adapter
 * items and inserts a section header before each new first letter. Both flows are held with
 * stateIn in viewModelScope, start as empty lists, and stop upstream work five seconds after the
 * last subscriber leaves.
 */
package com.evbetro.kotlintiles.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.bindings2.appComponent
import app.drawer.AppTileViewEntity
import app.icon.IconManager
import app.launcher.toAppEntry
import app.usage.UsageLimitEntity
import app.usage.UsageStore
import com.evbetro.common.data.databases.apps.AppComponentRepository
import java.text.Normalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class AppDrawerViewModel(
    application: Application,
    usageRepository: UsageStore,
) : AndroidViewModel(application) {

    val iconManager: IconManager = application.appComponent.iconManager()
    val appComponentRepository = AppComponentRepository.getInstance(getApplication())

    private val ratioNotificationManager = application.appComponent.ratioNotificationManager()
    private val usageStatsReader = application.appComponent.usageStatsReader()
    private val settingsRepository = application.appComponent.settingsRepository()

    /**
     * The icon flow's value is ignored and only forces a rebuild when icons change. combine
     * produces nothing until every source, including the paired usage sources, has emitted at
     * least once.
     */
    val allAppEntries: SharedFlow<List<AppTileViewEntity>> = combine(
        iconManager.combinedFlow,
        settingsRepository.lockedAppsFlow,
        appComponentRepository.nonHiddenAppsFlow,
        ratioNotificationManager.notificationCounts,
        // The last two sources are paired so that five flows can be combined
        combine(usageStatsReader.usageFlow, usageRepository.observeAllRecords()) { usage, usageLimits ->
            usage to usageLimits
        },
    ) { _, lockedPackages, apps, notifications, (usage, usageLimits) ->
        apps.map { appComponent ->
            val appEntry = appComponent.toAppEntry()
            // This runs for every app on every recompute, so a change in any source repeats the
            // icon lookup for the whole list.
            val iconDrawable = iconManager.runOnIo(appEntry)
            // Apps missing from the notification map get 0. Apps missing from the usage map also
            // get 0, and usage is kept as whole minutes.
            val notificationCount = notifications[appComponent.packageName] ?: 0
            val usageTime = usage[appComponent.packageName]?.toMinutes() ?: 0L
            // When no record is stored, the app gets a limit of -1. handleTileClick's 1..usage
            // range never contains -1, so such a tile opens without any limit check.
            val usageLimit = (usageLimits.firstOrNull {
                it.packageName == appComponent.packageName
            } ?: UsageLimitEntity(appComponent.packageName, -1))

            AppTileViewEntity(
                appComponent = appComponent,
                label = appComponent.label,
                drawable = iconDrawable,
                notificationCount = notificationCount,
                usageTime = usageTime.toInt(),
                usageLimit = usageLimit,
                locked = appComponent.packageName in lockedPackages,
                isNew = appComponent.isNew,
            )
        }.sortedWith(NameComparator())
    }
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyList()
        )

    /**
     * This is the sectioned form of allAppEntries, and a new sectioned list is built each time
     * allAppEntries emits.
     */
    val drawerItems: SharedFlow<List<BottomSheetRecyclerViewAdapter.AppDrawerItem>> = allAppEntries
        .asAppListFlow()
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyList()
        )

    private val selectedItems = arrayListOf<BottomSheetRecyclerViewAdapter.AppDrawerItem>()

    companion object {
    }

    /**
     * Orders tiles by label, ignoring case and with accents split off by NFD, then compares the
     * resulting strings by char code. For example, "Éclair" becomes "e" followed by a combining
     * accent, so it sorts after "email" and before "facebook" instead of after every plain ASCII
     * label.
     */
    private class NameComparator : Comparator<AppTileViewEntity> {
        override fun compare(a: AppTileViewEntity, b: AppTileViewEntity): Int = Normalizer
            .normalize(
                a.label.lowercase(),
                Normalizer.Form.NFD,
            )
            .compareTo(
                Normalizer.normalize(
                    b.label.lowercase(), Normalizer.Form.NFD
                )
            )
    }

    /**
     * This is a cold flow: each collector gets its own subscription to the shared upstream, and no
     * conversion happens until collect is called.
     */
    private class AppListFlow(
        private val upstream: SharedFlow<List<AppTileViewEntity>>
    ) : Flow<List<BottomSheetRecyclerViewAdapter.AppDrawerItem>> {

        override suspend fun collect(collector: FlowCollector<List<BottomSheetRecyclerViewAdapter.AppDrawerItem>>) {
            upstream.collect(AppListCollector(collector))
        }

        private class AppListCollector(
            private val downstream: FlowCollector<List<BottomSheetRecyclerViewAdapter.AppDrawerItem>>
        ) : FlowCollector<List<AppTileViewEntity>> {

            override suspend fun emit(value: List<AppTileViewEntity>) {

                val appComponents: List<BottomSheetRecyclerViewAdapter.AppDrawerItem.AppTileViewEntity> =
                    value.map {
                        BottomSheetRecyclerViewAdapter.AppDrawerItem.AppTileViewEntity(
                            appComponent = it.appComponent,
                            label = it.label,
                            drawable = it.drawable,
                            notificationCount = it.notificationCount,
                            usageTime = it.usageTime,
                            usageLimit = it.usageLimit,
                            locked = it.locked,
                            isNew = it.isNew,
                        )
                    }

                // The header key for each app is the first char after NFD, uppercased, so "éclair"
                // and "Email" both fall under "E". An empty label yields Char(0), which is not a
                // letter and lands in the "*" section.
                val firstLetter = appComponents.map {
                    Normalizer.normalize(it.label, Normalizer.Form.NFD)
                        .firstOrNull()
                        ?.uppercaseChar()
                        ?: Char(0)
                }
                val drawerList: MutableList<BottomSheetRecyclerViewAdapter.AppDrawerItem> = arrayListOf()
                // Holds the key of the last header added, or null before the first one. A header
                // is added only when the key changes, which relies on the sorted order keeping
                // equal keys next to each other.
                var altLoop: Char? = null
                // Non-letter keys such as digits sort before letters and share one "*" header. A
                // non-letter label that sorts after a letter section, such as one starting with
                // '~', opens a second "*" header.
                appComponents.indices.forEach { i ->
                    // When the first character isn't a letter and no "*" header was added last,
                    // add a "*" header
                    if (!firstLetter[i].isLetter() && (altLoop == null || altLoop != '*')) {
                        drawerList.add(
                            BottomSheetRecyclerViewAdapter.AppDrawerItem.SectionHeader("*")
                        )
                        altLoop = '*'
                    } else if (firstLetter[i]
                            .isLetter() && (altLoop == null || firstLetter[i] != altLoop)
                    ) {
                        // If the first character is a new letter, add a header with that letter
                        drawerList.add(
                            BottomSheetRecyclerViewAdapter.AppDrawerItem.SectionHeader(
                                firstLetter[i].toString()
                            )
                        )
                        altLoop = firstLetter[i]
                    }
                    // Each tile is added after any header its key required, so a header always
                    // comes before its first app.
                    drawerList.add(appComponents[i])
                }
                // One sectioned list is emitted for each upstream list, and an empty upstream list
                // gives an empty drawer list.
                downstream.emit(drawerList)
            }
        }
    }

    private fun SharedFlow<List<AppTileViewEntity>>.asAppListFlow(): Flow<List<BottomSheetRecyclerViewAdapter.AppDrawerItem>> {
        return AppListFlow(this)
    }
}

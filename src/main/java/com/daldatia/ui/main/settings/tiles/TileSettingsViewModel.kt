/*
 * Backs the tiles settings screen: it exposes AppSettings values as LiveData or StateFlow, loads a
 * sorted snapshot of installed apps at creation, and passes one-shot UI events to the screen
 * through an unlimited channel. The extension functions in this package run backup, restore and
 * sheet requests and report through eventChannel, while restoreFromFile replaces the repository's
 * tiles with apps read from a backup file.
 */
package com.daldatia.ui.main.settings.tiles

import android.app.Application
import android.text.format.DateUtils
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.bindings2.appComponent
import app.components.db.AppComponentEntity
import app.components.db.HiddenAppsFlow
import app.drawer.query.TilesRepository
import app.launcher.sync.AppSyncer
import app.settings2.AppSettings
import com.evbetro.common.data.databases.apps.AppComponentRepository
import com.evbetro.common.data.settings.VerticalAlignment
import com.evbetro.kotlintiles.data.databases.tiles.migration.insertAppsFromBackupToRepo
import com.evbetro.kotlintiles.data.databases.tiles.migration.readAppsFromFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import settings.tiles.tasks.BackupReadException
import java.io.File

class TileSettingsViewModel(
    application: Application,
    val tilesRepository: TilesRepository
) : AndroidViewModel(application) {

    val settingsRepo: AppSettings = application.appComponent.appSettings()
    val packageRepository: AppSyncer = application.appComponent.appSyncer()

    /**
     * Source of the installed-app entries that init reads once.
     */
    private val appsDatabase = AppComponentRepository.getInstance(getApplication())

    /**
     * Installed applications state flow
     */
    private val installedAppsState: MutableStateFlow<List<AppComponentEntity>?> =
        MutableStateFlow(null)

    /**
     * a public exposing of [installedAppsState] the application can subscribe to.
     */
    val appsStateFlow = installedAppsState.asStateFlow()

    /**
     * Loads the installed apps once, sorted by label.
     */
    init {
        // first() takes only the first emission, so the list is a snapshot and later database
        // changes are not picked up; until it arrives, appsStateFlow holds null.
        viewModelScope.launch(context = Dispatchers.IO) {
            val flow = HiddenAppsFlow(appsDatabase.observeAll(), appsDatabase)
                .flowOn(Dispatchers.IO)
                .first()
            // Sorted by label, e.g. Maps, Clock, Notes become Clock, Maps, Notes.
            installedAppsState.value = flow
                .sortedBy { it.label }
        }
    }


    /** EVENTS **/
    val eventChannel = Channel<UiEvent>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to just one collector, and the UNLIMITED capacity means send
     * never suspends.
     */
    val events = eventChannel.receiveAsFlow()

    /** SETTINGS **/
    val alignmentLive = settingsRepo.intSetting.asLiveData()
        .map { it == 4 }
        .distinctUntilChanged()
    /**
     * These pass stored values through unchanged and skip repeats; the alignment value above is
     * true only when intSetting equals 4.
     */
    val spacingLive = settingsRepo.verticalAlignmentSetting.asLiveData()
        .distinctUntilChanged()
    val paddingLive = settingsRepo.horizontalAlignmentSetting.asLiveData()
        .distinctUntilChanged()
    /**
     * Keeps the upstream subscription for five seconds after the last collector leaves, and
     * reports false until the setting emits.
     */
    val isBusy = settingsRepo.booleanSetting12
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(
                DateUtils.SECOND_IN_MILLIS * 5
            ), false
        )
    val cornerRadiusLive = settingsRepo.booleanSetting10.asLiveData().distinctUntilChanged()
    val backgroundLive = settingsRepo.booleanSetting11.asLiveData().distinctUntilChanged()

    companion object {
        const val TAG = "TileSettingsViewModel"

        // Throws BackupReadException when no apps can be read from the file; otherwise it clears
        // every tile, then inserts the backup apps along with the package names of apps
        // packageRepository currently lists.
        suspend fun restoreFromFile(viewModel: TileSettingsViewModel, backupFile: File) {
            Log.d(TAG, "restoreFromFile() called with: backupFile = $backupFile")
            val allApps = readAppsFromFile(backupFile)
            Log.d(TAG, "restoreFromFile: allApps = $allApps")
            if (allApps != null) {
                val packageNames = viewModel.packageRepository.appEntries.map { it.componentName.packageName }
                viewModel.tilesRepository.deleteAll()
                insertAppsFromBackupToRepo(viewModel.tilesRepository, allApps, packageNames)
            } else {
                throw BackupReadException("Error reading backup from $backupFile")
            }
        }
    }

    /**
     * Launched in viewModelScope, so this returns before the write finishes and the write is
     * cancelled if the view model is cleared first.
     */
    fun setTilesVerticalAlignment(alignment: VerticalAlignment) {
        viewModelScope.launch {
            settingsRepo.setTilesVerticalAlignment(alignment)
        }
    }
}

/*
 * Keeps one UI state flow for a media player card in step with the platform's active media
 * sessions. initializeMediaSession is the entry point: it records whether
 * mediaMetaDataProvider.hasWidgets() allows access, registers this as the active-sessions
 * listener, runs SetupControllersCoroutine and starts a once-a-second progress poll. Session
 * changes, metadata callbacks and fetchControllers then rewrite parts of _mediaControllerState.
 * Every write is a compareAndSet retry loop over a copy of the current value, so concurrent
 * updates to different fields are not lost. onCleared undoes the registrations through
 * unregisterCallbacks.
 */
package com.daldatia.feature.root.cards.mediaplayer.viewmodel

import android.content.pm.PackageManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appdata.ContainerOwner
import mediaplayer.coroutines.SetupControllersCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import media.MediaControllerState
import media.MediaInfo
import media.MediaPlayerCardUIState
import app.widget3.WidgetRepository

class MediaPlayerCardViewModel(
    val appDataExtractor: ContainerOwner,
    val mediaMetaDataProvider: WidgetRepository,
    val mediaSessionManager: MediaSessionManager
) : ViewModel(), MediaSessionManager.OnActiveSessionsChangedListener {
    /**
     * Single source of UI state; write only through compareAndSet loops so each retry re-reads the
     * latest value before copying.
     */
    val _mediaControllerState = MutableStateFlow(MediaPlayerCardUIState())
    val mediaControllerState: StateFlow<MediaPlayerCardUIState> = _mediaControllerState.asStateFlow()
    /**
     * The controller whose metadata, package and playback state refreshMetadata, setupProgress and
     * unregisterCallbacks read; while null they skip or report a zero position.
     */
    var mediaController: MediaController? = null

    /**
     * Read once at construction and reused for every getActiveSessions and listener call.
     */
    val componentName =
        mediaMetaDataProvider.componentName

    val mediaControllerCallback = MediaControllerCallback()

    /**
     * getConfig runs on first access only, then the result is cached.
     */
    val config by lazy {
        mediaMetaDataProvider.getConfig()
    }

    inner class MediaControllerCallback : MediaController.Callback() {
        /**
         * Replaces only currentMediaInfo; metadata that is null or has a zero duration clears it.
         */
        override fun onMetadataChanged(metadata: MediaMetadata?) {
            super.onMetadataChanged(metadata)
            timber.log.Timber.v("Metadata changed $metadata")
            do  {
                val existingValue = _mediaControllerState.value
                val newValue = existingValue.copy(
                    currentMediaInfo = metadata.extractMetadata()
                )
                val result = _mediaControllerState.compareAndSet(existingValue,newValue)
            } while (!result)
        }

        override fun onSessionDestroyed() {
            super.onSessionDestroyed()
            // hasWidgets gates all session access here, as it does in every other method that
            // touches getActiveSessions.
            val hasPermission = mediaMetaDataProvider.hasWidgets()
            if (hasPermission) {
                mediaSessionManager.getActiveSessions(componentName).let { controllers ->
                    if (controllers.isNotEmpty()) {
                        fetchControllers()
                        refreshMetadata()
                    } else {
                        do {
                            val existingValue = _mediaControllerState.value
                            val newValue = existingValue.copy(currentMediaInfo = null)
                            val result = _mediaControllerState.compareAndSet(existingValue,newValue)
                        } while (!result)
                    }
                }
            }
        }
    }

    /**
     * Removes the listener before unregistering mediaControllerCallback from the held controller
     * and every active session; failures are only logged.
     */
    fun unregisterCallbacks() {
        val hasPermission = mediaMetaDataProvider.hasWidgets()
        if (hasPermission) {
            mediaSessionManager.removeOnActiveSessionsChangedListener(this)
            timber.log.Timber.v("removeActiveCallbacks")
            try {
                mediaController?.unregisterCallback(mediaControllerCallback)
                mediaSessionManager.getActiveSessions(componentName).forEach {
                    it.unregisterCallback(mediaControllerCallback)
                }
            } catch (e: Exception) {
                timber.log.Timber.e(e, "Notification listener permission is required")
            }
        }
    }

    /**
     * Returns at once without access; otherwise the list is built in viewModelScope, so state
     * changes after this call returns.
     */
    fun fetchControllers() {
        timber.log.Timber.d("Fetch controller")
        val hasPermission = mediaMetaDataProvider.hasWidgets()
        if (!hasPermission) {
            return
        }
        viewModelScope.launch() {
            // Sessions whose metadata extracts to null are dropped, so the list holds only
            // controllers with a nonzero duration.
            val mediaInfos = mediaSessionManager.getActiveSessions(componentName).mapNotNull { controller ->
                controller.metadata.extractMetadata()?.let { info ->
                    val packageName = controller.packageName ?: ""
                    val appName = appDataExtractor.context.packageManager.getApplicationLabel(
                        appDataExtractor.context.packageManager.getApplicationInfo(
                            packageName, PackageManager.GET_META_DATA
                        )
                    ).toString()
                    // A drawable from loadDrawable wins; the package manager's application icon is
                    // the fallback.
                    val icon = mediaMetaDataProvider.loadDrawable(packageName)
                        ?: appDataExtractor.context.packageManager.getApplicationIcon(
                            appDataExtractor.context.packageManager.getApplicationInfo(
                                packageName, PackageManager.GET_META_DATA
                            )
                        )
                    MediaControllerState(
                        mediaController = controller,
                        mediaInfo = info,
                        appName = appName,
                        appIcon = icon,
                    )
                }
            }
            // An empty result also clears currentMediaInfo, so the card stops showing media when
            // no session qualifies.
            if (mediaInfos.isEmpty()) {
                do {
                    val existingValue = _mediaControllerState.value
                    val newValue =
                        existingValue.copy(controllers = mediaInfos, currentMediaInfo = null)
                    val result = _mediaControllerState.compareAndSet(existingValue, newValue)
                } while (!result)
            } else {
                do {
                    val existingValue = _mediaControllerState.value
                    val newValue =
                        existingValue.copy(controllers = mediaInfos)
                    val result = _mediaControllerState.compareAndSet(existingValue, newValue)
                } while (!result)
            }
        }
    }

    companion object {
        /**
         * Converts platform metadata to MediaInfo, or null when the metadata is null or carries no
         * duration.
         */
        fun MediaMetadata?.extractMetadata(): MediaInfo? {
            if (this == null) return null

            // Missing text fields become empty strings rather than null.
            val title = this.getString(MediaMetadata.METADATA_KEY_TITLE) ?: ""
            val album = this.getString(MediaMetadata.METADATA_KEY_ALBUM) ?: ""
            val artist = this.getString(MediaMetadata.METADATA_KEY_ARTIST) ?: ""
            val uri = this.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI)
            // Each bitmap read is wrapped separately so a failure on one key still lets the others
            // be tried.
            val albumArt = try {
                if (this.containsKey(MediaMetadata.METADATA_KEY_ALBUM_ART)) {
                    this.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
                } else null
            } catch (e: Exception) {
                null
            }
            val art = try {
                if (this.containsKey(MediaMetadata.METADATA_KEY_ART)) {
                    this.getBitmap(MediaMetadata.METADATA_KEY_ART)
                } else null
            } catch (e: Exception) {
                null
            }
            val icon = try {
                if (this.containsKey(MediaMetadata.METADATA_KEY_DISPLAY_ICON)) {
                    this.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON)
                } else null
            } catch (e: Exception) {
                null
            }

            // Artwork preference: album art, then general art, then the display icon.
            val finalArt = albumArt ?: art ?: icon

            // getLong yields 0 when the duration key is absent, which makes the result null below.
            val currentPosition = this.getLong(MediaMetadata.METADATA_KEY_DURATION)

            // Metadata without a duration is treated as no media
            return if (currentPosition.toInt() != 0) {
                MediaInfo(title, album, artist, finalArt, currentPosition)
            } else {
                null
            }
        }

    }

    /**
     * Does nothing without a controller or usable metadata; on success it updates currentMediaInfo
     * and currentPackage together.
     */
    fun refreshMetadata() {
        val controller = mediaController ?: return
        controller.metadata?.let { metadata ->
            metadata.extractMetadata()?.let { mediaInfo ->
                do {
                    val existingValue = _mediaControllerState.value
                    val newValue = existingValue.copy(
                        currentMediaInfo = mediaInfo,
                        currentPackage = controller.packageName
                    )
                    val result = _mediaControllerState.compareAndSet(existingValue,newValue)
                } while (!result)
            }
        }
    }

    fun initializeMediaSession() {
        timber.log.Timber.v("initializeMediaSession")
        val hasPermission =
            mediaMetaDataProvider.hasWidgets()

        // The permission result is stored before anything else, so the UI reflects it even when
        // registration fails.
        do {
            val existingValue = _mediaControllerState.value
            val newValue =
                existingValue.copy(isNotificationEnabled = hasPermission)
            val result = _mediaControllerState.compareAndSet(existingValue, newValue)
        } while (!result)

        timber.log.Timber.v("initializeMediaSession permission $hasPermission")

        if (hasPermission) {
            try {
                mediaSessionManager.addOnActiveSessionsChangedListener(
                    this,
                    componentName
                )
                viewModelScope.launch { SetupControllersCoroutine(this@MediaPlayerCardViewModel).run() }
                // Called after the setup coroutine is launched, not after it completes, so polling
                // can start before controllers are known.
                setupProgress()
            } catch (e: Exception) {
                timber.log.Timber.e(e, "Notification listener permission is required")
            }
        }
    }

    /**
     * Opens the app of currentPackage; nothing happens when no package is recorded or it has no
     * launch intent.
     */
    fun launchMediaApp() {
        val context = appDataExtractor.context
        val launchIntent = context.packageManager.let { pm ->
            _mediaControllerState.value.currentPackage?.let { packageName ->
                pm.getLaunchIntentForPackage(packageName)
            }
        }
        if (launchIntent != null) {
            context.startActivity(launchIntent)
        }
    }

    fun setupProgress() {
        viewModelScope.launch() {
            while (true) {
                // Once a drag is in progress, the loop exits, and polling stays stopped until
                // setupProgress is called again.
                if (_mediaControllerState.value.isCurrentlyDragging) break
                val playbackState = mediaController?.playbackState
                val isPlaying =
                    playbackState?.state == PlaybackState.STATE_PLAYING

                // Position falls back to 0 and isPlaying to false when there is no controller or
                // playback state.
                val currentPosition = playbackState?.position ?: 0L

                do {
                    val existingValue = _mediaControllerState.value
                    val newValue =
                        existingValue.copy(currentPosition = currentPosition, isPlaying = isPlaying)
                    val result = _mediaControllerState.compareAndSet(existingValue, newValue)
                } while (!result)

                // Polls once per second while the coroutine lives in viewModelScope.
                delay(1000)
            }
        }
    }

    override fun onActiveSessionsChanged(controllers: List<MediaController>?) {
        timber.log.Timber.v("Active session changed ${controllers?.map { it.packageName }}")
        // Counts only sessions whose metadata would yield a MediaInfo, matching the filter used in
        // fetchControllers.
        val matching = controllers?.mapNotNull { controller ->
            controller.metadata.extractMetadata()?.let {
                true
            }
        }
        // Setup reruns only when the count differs or the list is null; for example, two usable
        // sessions against one stored controller triggers it, while swapping one app for another
        // of equal count does not.
        if (matching == null || matching.size != _mediaControllerState.value.controllers.size) {
            val hasPermission =
                mediaMetaDataProvider.hasWidgets()
            if (hasPermission) {
                viewModelScope.launch { SetupControllersCoroutine(this@MediaPlayerCardViewModel).run() }
            }
        }
    }

    override fun onCleared() {
        // Registrations are released before the scope is torn down by super.onCleared.
        unregisterCallbacks()
        super.onCleared()
    }

}

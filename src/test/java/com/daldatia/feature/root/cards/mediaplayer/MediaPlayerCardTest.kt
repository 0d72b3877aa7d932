/*
 * Registers a Robolectric media controller, with song metadata and a playing state, with the
 * shadow MediaSessionManager. It then follows MediaPlayerCardViewModel's mediaControllerState
 * through three stages: playing with title and position, then a metadata change, then no current
 * media once the session is destroyed. The WidgetRepository is a small object whose
 * fetchWidgetModel throws, so any call the card made to it would fail the test.
 */
package com.daldatia.feature.root.cards.mediaplayer

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import app.widget.icon.IconSource
import app.widget3.WidgetRepository
import appdata.ContainerOwner
import com.daldatia.feature.root.cards.mediaplayer.viewmodel.MediaPlayerCardViewModel
import config.WidgetConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPlayerCardTest {
    /**
     * Builds metadata with the given title, a fixed artist and a duration of 180 000 ms.
     */
    private fun song(title: String) = MediaMetadata.Builder()
        .putString(MediaMetadata.METADATA_KEY_TITLE, title)
        .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band")
        .putLong(MediaMetadata.METADATA_KEY_DURATION, 180_000L)
        .build()

    @Test
    fun cardFollowsTheActiveMediaSession() {
        val app = RuntimeEnvironment.getApplication()
        val sessions = app.getSystemService(MediaSessionManager::class.java)!!
        val controller = MediaController(app, MediaSession(app, "player").sessionToken)
        shadowOf(controller).setPackageName(app.packageName)
        shadowOf(controller).setMetadata(song("First song"))
        // Playing at 42 000 ms with speed 1; the card is expected to report this as isPlaying and
        // currentPosition.
        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 42_000L, 1f).build())
        // Makes this controller appear among the manager's active sessions, which the card reads
        // when it initializes.
        shadowOf(sessions).addController(controller)
        val repository = object : WidgetRepository {
            override suspend fun fetchWidgetModel(widgetId: Long): IconSource = error("not used by the card")
            override suspend fun loadDrawable(label: String): Drawable = ColorDrawable()
            override fun getAppWidgetManager(): AppWidgetManager = AppWidgetManager.getInstance(app)
            override fun getComponentName() = ComponentName(app, "listener")
            override fun hasWidgets() = true
            override fun getConfig() = object : WidgetConfig {}
        }
        val card = MediaPlayerCardViewModel(object : ContainerOwner { override val context: Context = app }, repository, sessions)

        card.initializeMediaSession()
        // Moves the main looper clock forward 1600 ms, so work the view model has due within that
        // time runs before the state is read.
        shadowOf(app.mainLooper).idleFor(Duration.ofMillis(1600))
        var state = card.mediaControllerState.value
        assertTrue(state.isNotificationEnabled && state.isPlaying)
        assertEquals("First song", state.controllers.single().mediaInfo.title)
        assertEquals("First song", state.currentMediaInfo?.title)
        assertEquals(42_000L, state.currentPosition)

        // Calls the callbacks registered on the controller, so the card's listener sees "Next
        // song" once the looper is idled.
        shadowOf(controller).executeOnMetadataChanged(song("Next song"))
        shadowOf(app.mainLooper).idle()
        assertEquals("Next song", card.mediaControllerState.value.currentMediaInfo?.title)

        // Controllers are cleared before the destroy callback, so any new look at the active
        // sessions finds none and currentMediaInfo becomes null.
        shadowOf(sessions).clearControllers()
        shadowOf(controller).executeOnSessionDestroyed()
        shadowOf(app.mainLooper).idle()
        assertNull(card.mediaControllerState.value.currentMediaInfo)
        // Removes the callbacks the card registered so that they do not outlive the test.
        card.unregisterCallbacks()
    }
}

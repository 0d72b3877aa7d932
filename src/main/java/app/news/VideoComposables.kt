/*
 * Gathers unrelated helpers: Compose UI for a resize-mode menu and a video surface, exception
 * utilities, a check on scroll constraints, a packet reader that fills a ByteBuffer, a scale
 * modifier, a widget resize call and a Gson deque constructor. They share no state, and each
 * function stands alone. ResizeModeMenu and VideoSurface are composables and must run inside
 * composition, while the rest are plain functions.
 */
package app.news

import android.appwidget.AppWidgetHostView
import android.os.Build
import android.os.Bundle
import android.util.SizeF
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.news.source.ConfigActions
import app.news.source.NewsSource2
import app.ui.layout.OptionsContainer
import app.ui.scroll.rememberNestedScrollInteropConnection
import app.ui.videoplayer.ExoPlayerInitializer
import app.ui.videoplayer.VideoResizeMode
import app.util.DataHelpers
import app.video.VideoPlayer
import bytes.readFully
import com.daldatia.design.system.utils.DesignUtils
import com.google.gson.internal.ObjectConstructor
import io.ktor.utils.io.x_2
import kotlinx.coroutines.launch
import news.state.NewsConfigUIState
import packet.Input
import ui.compose.placeholder.PlaceholderContent
import java.io.EOFException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.concurrent.CancellationException

@Composable
fun ResizeModeMenu(
        configState: NewsConfigUIState,
        isSearchEnabled: Boolean,
        actions: ConfigActions
) {
    val listState = rememberLazyListState()
    val configuration = LocalConfiguration.current
    // The value is recomputed when isSearchEnabled changes; for example, a 700dp-tall screen with
    // search enabled counts as small, but a 900dp one does not.
    val isSmallScreen by remember(isSearchEnabled) { derivedStateOf { configuration.screenHeightDp < 800 && isSearchEnabled } }
    // On a small screen only the first two entries of the list that DataHelpers.toList builds from
    // NewsSource2.values() are offered; otherwise all of them are.
    val sources by remember(isSmallScreen) { derivedStateOf { if (isSmallScreen) DataHelpers.toList(NewsSource2.values()).take(2) else DataHelpers.toList(NewsSource2.values()) } }

    // This branch reads configState.isSearchEnabled, not the isSearchEnabled parameter behind
    // isSmallScreen, and sources is used only in the else branch.
    if (configState.isSearchEnabled) {
        // The bottom padding adds 84 to DesignUtils.bottomInset and treats the sum as dp; with an
        // inset of 24 the padding is 108dp.
        LazyColumn(
                modifier = Modifier
                        .padding(top = 78.dp, bottom = (84 + DesignUtils.bottomInset).dp)
                        .nestedScroll(rememberNestedScrollInteropConnection()),
                state = listState
        ) {
            resizeOptionItems(
                    configState = configState,
                    actions = actions
            )
        }
    } else {
        OptionsContainer(
                modifier = Modifier.padding(bottom = (20 + DesignUtils.bottomInset).dp),
                horizontalPadding = 12.dp,
                spacing = 8.dp
        ) {
            ResizeOptionsContent(
                    actions = actions,
                    sources = sources
            )
        }
    }
}

@Composable
fun VideoSurface(
        modifier: Modifier,
        videoPlayer: Int,
        videoResizeMode: VideoResizeMode,
        playerPlaying: Boolean,
) {
    val applicationContext = LocalContext.current
    val scope = rememberCoroutineScope()
    // This starts false, so the placeholder shows and the view stays transparent until the flow
    // reports playback.
    val isPlaying = remember { mutableStateOf(false) }
    // The player is created on first composition from the videoPlayer value passed at that time.
    val videoPlayerHolder = remember {
        derivedStateOf<VideoPlayer> { ExoPlayerInitializer(applicationContext, videoPlayer) }
    }

    // The effect is keyed on the player instance: collection starts once, and the cleanup runs
    // when VideoSurface leaves composition.
    DisposableEffect(videoPlayerHolder.value) {
        scope.launch {
            videoPlayerHolder.value.isPlayingFlow().collect { playing ->
                isPlaying.value = playing
            }
        }

        // Pausing happens right away; release is launched on the same scope because it is called
        // from a coroutine.
        onDispose {
            videoPlayerHolder.value.pauseVideo()
            scope.launch { videoPlayerHolder.value.release() }
        }
    }

    AndroidView(
        modifier = modifier.graphicsLayer {
            // Alpha is 1 when either the collected state or the caller's playerPlaying says
            // playing, and 0 otherwise, so the view keeps its layout space while hidden.
            this.alpha = if (isPlaying.value || playerPlaying) 1f else 0f
        },
        factory = { context ->
            videoPlayerHolder.value.createView(context, videoResizeMode)
        },
        update = { view ->
            view.keepScreenOn = isPlaying.value
        },
    )

    // The placeholder depends only on the collected state, so it still shows when playerPlaying is
    // true but the flow has not yet reported playing.
    if (!isPlaying.value) {
        PlaceholderContent(modifier)
    }
}

/**
 * This CancellationException constructor takes only a message, so the cause is attached afterwards
 * with initCause, which may be called only once.
 */
fun cancellationException(message: String?, cause: Throwable?): CancellationException {
    val exception = CancellationException(message)
    exception.initCause(cause)
    return exception
}

// Throws a copy of the exception when one can be made, otherwise the exception itself.
fun rethrowCopy(exception: Throwable): Nothing {
    // Any throwable from the copy attempt is swallowed, and both that case and a null result fall
    // back to throwing the original exception.
    val copy = try {
        x_2.b(exception, exception)
    } catch (e: Throwable) {
        null
    }
    throw copy ?: exception
}

/**
 * Throws IllegalStateException when the scrolling axis has an unbounded maximum (Int.MAX_VALUE);
 * the cross axis is not checked.
 */
fun checkScrollableContainerConstraints(constraints: Constraints, orientation: Orientation) {
    if (orientation == Orientation.Vertical) {
        check(constraints.maxHeight != Int.MAX_VALUE) {
            "Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container."
        }
    } else {
        check(constraints.maxWidth != Int.MAX_VALUE) {
            "Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container."
        }
    }
}

// Copies chunks into the buffer until it is full; a partly read chunk stays as the head.
fun Input.readFully(buffer: ByteBuffer) {
    while (buffer.hasRemaining()) {
        // A null head means no more data, so the loop ends and the check below reports the
        // shortfall.
        val chunk = prepareReadHead() ?: break
        val remaining = buffer.remaining()
        val available = chunk.writePosition - chunk.readPosition
        // Example: the buffer needs 10 bytes, the head holds 4 and the next chunk holds 20. The
        // first chunk is drained and released, then 6 of the 20 are read, and headPosition stores
        // the new read position so the other 14 stay readable.
        if (remaining < available) {
            chunk.readFully(buffer, remaining)
            headPosition = chunk.readPosition
            break
        }
        chunk.readFully(buffer, available)
        releaseHead(chunk)
    }
    // The message reports how many bytes were still missing.
    if (buffer.hasRemaining()) {
        throw EOFException("Not enough data in packet to fill buffer: " + buffer.remaining() + " more bytes required")
    }
}

/**
 * A scale of exactly 1 returns the modifier unchanged, with no graphics layer added.
 */
fun Modifier.scale(scale: Float): Modifier =
    if (scale != 1.0f || scale != 1.0f) graphicsLayer(scaleX = scale, scaleY = scale) else this

fun AppWidgetHostView.updateWidgetSize(heightPx: Int) {
    // Pixels are converted to dp using the display density: a 1080px-wide display at density 2.75
    // gives 392dp after truncation.
    val density = context.resources.displayMetrics.density
    val width = (context.resources.displayMetrics.widthPixels / density).toInt()
    val height = (heightPx / density).toInt()
    // API 31 and later take a list of sizes with an empty options Bundle. Older versions take
    // minimum and maximum dimensions, here set to the same size, and any exception is only logged.
    if (Build.VERSION.SDK_INT >= 31) {
        updateAppWidgetSize(Bundle(), listOf(SizeF(width.toFloat(), height.toFloat())))
    } else {
        try {
            @Suppress("DEPRECATION")
            updateAppWidgetSize(null, width, height, width, height)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Hands Gson a new empty java.util.ArrayDeque on each construct() call.
 */
class ArrayDequeConstructor : ObjectConstructor<Any> {
    override fun construct(): Any = ArrayDeque<Any>()
}

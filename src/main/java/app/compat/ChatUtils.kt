/*
 * Collects unrelated top-level helpers used across the app. The Compose helpers render images
 * through the loader from LocalImageLoader, draw a row of selectable media-source buttons, and
 * build insets and corner radii. The other helpers cover clearing a directory tree with okio,
 * sending coroutine exceptions to registered handlers and the thread's uncaught handler, and
 * creating a shared app-update component. They also handle animator timing, delay bucketing,
 * serialization missing-field errors and highlighting a child view inside a scroll view. The only
 * state the functions share is the cached update component, which getAppUpdateManager creates once
 * under a lock.
 */
package app.compat

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.annotation.IdRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.callbacks3.InnerTreeViewModel
import app.callbacks3.TreeFragment2
import app.conversation.BaseTreeFragment
import app.coroutines.DiagnosticContextException
import app.coroutines.Handlers
import app.iconpainter.rememberIconPainter
import app.image.ComposeUtils
import app.imagepainter.LocalImageLoader
import app.imagepainter.RemoteImagePainter
import app.settings.item.ScrollToViewRunnable
import app.theme2.AppTheme
import app.themelocals.LocalSeparatorColor
import app.updatecomponent.UpdateComponent
import app.updateprovider.InstanceProvider
import media.MediaPlayerCardUIState
import com.daldatia.R
import com.daldatia.ui.main.settings.customview.LockableNestedScrollView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.d_2
import com.google.android.play.core.appupdate.h_2
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import okio.FileSystem
import okio.Path
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.math.max

/**
 * Renders through ComposeUtils.AsyncImage. The image loader is read from LocalImageLoader during
 * composition, so this must be called from a composable.
 */
@Composable
fun drawSourceIcon(
    painter: Any?,
    s: String?,
    modifier: Modifier,
    transform: (Any) -> Any,
    onState: ((Any) -> Unit)?,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    filterQuality: FilterQuality
) = ComposeUtils.AsyncImage(
    painter,
    s,
    LocalImageLoader.current,
    Modifier,
    RemoteImagePainter.DefaultTransform,
    null,
    Alignment.Center,
    ContentScale.Fit,
    1f,
    null,
    FilterQuality.Low
)

/**
 * Like drawSourceIcon, it reads LocalImageLoader during composition. It hands the request,
 * description, modifier and placeholder and fallback painters to
 * ComposeUtils.AsyncImageWithPlaceholders.
 */
@Composable
fun drawSourceImage(
    imageRequest: Any?,
    contentDescription: String?,
    mod: Modifier,
    placeholder: Painter?,
    error: Painter?,
    fallback: Painter?,
    onLoading: ((Any) -> Unit)?,
    onSuccess: ((Any) -> Unit)?,
    onError: ((Any) -> Unit)?,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    filterQuality: FilterQuality
) = ComposeUtils.AsyncImageWithPlaceholders(
    imageRequest,
    contentDescription,
    LocalImageLoader.current,
    mod,
    placeholder,
    null,
    fallback,
    null,
    null,
    null,
    Alignment.Center,
    ContentScale.Fit,
    1f,
    null,
    FilterQuality.Low
)

/**
 * Draws one equal-width, clickable icon button for each controller in uiState.controllers. The
 * button whose media controller package matches uiState.currentPackage is highlighted, and a click
 * reports its controller through onItemClick.
 */
@Composable
fun MediaSourceList(
    modifier: Modifier,
    uiState: MediaPlayerCardUIState,
    onItemClick: (Any) -> Unit
) {
    // Theme values are read once per composition and captured by each item's background and draw
    // modifiers below.
    val separatorColor = LocalSeparatorColor.current
    val selectedColor = AppTheme.current.colors.selectedBackground
    val unselectedColor = AppTheme.current.colors.background
    // Grayscale colour matrix kept in the composition; it is not applied anywhere
    val grayscaleMatrix = remember {
        mutableStateOf(
            ColorMatrix(
                floatArrayOf(
                    0.33f, 0.33f, 0.33f, 0f, 0f,
                    0.33f, 0.33f, 0.33f, 0f, 0f,
                    0.33f, 0.33f, 0.33f, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
    }
    Box(Modifier.padding(top = 8.dp).fillMaxWidth().layoutId("media_source")) {
        Row(
            Modifier.fillMaxWidth().height(52.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With an empty controllers list this is -1, so no index matches and the row stays
            // empty.
            val lastIndex = uiState.controllers.size - 1
            uiState.controllers.forEachIndexed { index, controller ->
                val isSelected = controller.mediaController?.packageName == uiState.currentPackage
                val isLastItem = index == lastIndex
                val isFirstAndLast = index == 0 && isLastItem
                val isFirstItem = index == 0
                // Only the outer ends of the strip are rounded. With three sources, index 0 gets
                // rounded start corners, index 1 square corners and index 2 rounded end corners. A
                // lone source is both first and last, so isFirstAndLast must be tested before
                // isFirstItem and isLastItem.
                val shape = when {
                    isFirstAndLast -> RoundedCornerShape(16.dp)
                    isFirstItem -> RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 0.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 16.dp
                    )

                    isLastItem -> RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 16.dp,
                        bottomEnd = 16.dp,
                        bottomStart = 0.dp
                    )

                    else -> RoundedCornerShape(0.dp)
                }
                // background comes before drawWithContent, so the separator line is painted on top
                // of the coloured shape. weight(1f) splits the row width evenly among all sources.
                Box(
                    Modifier
                        .height(52.dp)
                        .background(if (isSelected) selectedColor else unselectedColor, shape)
                        .drawWithContent {
                            drawContent()
                            // Separator between neighbouring sources
                            if (index < uiState.controllers.size - 1) {
                                // The line runs down the right edge of the item, so n sources get
                                // n-1 separators and none follows the last one.
                                drawLine(
                                    separatorColor,
                                    Offset(size.width, 0f),
                                    Offset(size.width, size.height)
                                )
                            }
                        }
                        .weight(1f)
                        .clickable { onItemClick(controller) },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = rememberIconPainter(controller.icon),
                        contentDescription = controller.appInfo.label,
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
        }
    }
}

/**
 * Throws IllegalStateException when hset is false, using accountLabel as a String.format pattern
 * for the vararg values. The message is formatted only on failure, so a passing check does no
 * string work.
 */
fun checkArgument(hset: Boolean, accountLabel: String, vararg charArray: Any) {
    if (!hset) {
        throw IllegalStateException(java.lang.String.format(accountLabel, *charArray) as String)
    }
}

/**
 * Only vertical insets are set; left and right are always zero.
 */
fun createInsets(t: Int = 0, b: Int = 0): FixedLayoutInsets {
    return FixedLayoutInsets(0, t, 0, b)
}

/**
 * Any radius not passed defaults to 0f.
 */
fun createCornerRadii(r1:Float=0f, r2:Float=0f, r3:Float=0f, r4:Float=0f) = DimensSource(r1,r2,r3,r4)

/**
 * Binds the given insets to the current LocalDensity, so it can only run during composition.
 */
@Composable
fun wrapWithDensity(
    pioData: LayoutInsets
) = IntrinsicSizeProvider(pioData, LocalDensity.current)

/**
 * Builds the shared update component at most once. The null check and the assignment both happen
 * inside a lock on the holder class, so concurrent first calls cannot create two. The application
 * context is used when present, and the context argument only when applicationContext is null.
 * Later calls ignore their context and reuse the cached component.
 */
fun getAppUpdateManager(context: Context): AppUpdateManager {
    val component = synchronized(d_2::class.java) {
        if (d_2.a == null) {
            val applicationContext: Context? = context.applicationContext
            d_2.a = UpdateComponent(h_2(applicationContext ?: context))
        }
        d_2.a
    }
    return (component.provider as InstanceProvider).zza() as AppUpdateManager
}

/**
 * Deletes everything inside directory, depth first, but leaves directory itself in place. A
 * directory that does not exist counts as already empty.
 */
fun deleteRecursively(
    fileSystem: FileSystem,
    directory: Path
) {
    val directoryEntries = try {
        fileSystem.list(directory)
    } catch (_: FileNotFoundException) {
        return
    }


    var firstException: IOException? = null
    // Every entry is attempted even after a failure. For a directory holding a/ (which contains
    // file x) and file b, the deletion order is x, a, b.
    for (path in directoryEntries) {
        try {
            if (fileSystem.metadata(path).isDirectory) {
                deleteRecursively(fileSystem, path)
            }
            fileSystem.delete(path)
        } catch (e: IOException) {
            // Only the first IOException is kept and rethrown after the loop; later ones are
            // dropped.
            if (firstException == null) {
                firstException = e
            }
        }
    }


    if (firstException != null) {
        throw firstException
    }
}

/**
 * Returns the parent's InnerTreeViewModel only when the parent fragment is a TreeFragment2. If the
 * parent is missing or of another type the cast throws, and that or any other Exception is printed
 * and turned into null.
 */
fun BaseTreeFragment.getTreeParentState(): InnerTreeViewModel? = try {
    (parentFragment as TreeFragment2).treeViewModel()
} catch (ex: Exception) {
    ex.printStackTrace()
    null
}

/**
 * Passes e to every handler in Handlers.handlers, then always reports e to the current thread's
 * uncaught-exception handler. Registered handlers therefore observe the exception but cannot stop
 * the final report.
 */
fun customHandler(e: Throwable, coroutineContext: CoroutineContext) {
    for (handler in Handlers.handlers) {
        try {
            handler.handleException(e, coroutineContext)
        } catch (e2: Throwable) {
            // A handler that rethrows e itself is reported as e. Any other failure is wrapped,
            // with e attached as suppressed, so both causes reach the uncaught handler before the
            // loop moves to the next handler.
            val exception = if (e === e2) {
                e
            } else {
                RuntimeException("Exception while trying to handle coroutine exception", e2).also {
                    it.addSuppressed(e)
                }
            }
            Thread.currentThread().let { it.uncaughtExceptionHandler.uncaughtException(it, exception) }
        }
    }

    // Attaches the coroutine context as a suppressed diagnostic before the final report. A failure
    // here is ignored so that the report still happens.
    try {
        e.addSuppressed(DiagnosticContextException(coroutineContext))
    } catch (e2: Throwable) {
    }
    val currentThread = Thread.currentThread()
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, e)
}

/**
 * Plays all anims in set at once and inserts a ValueAnimator with no value change at the front of
 * the list. Its duration is the latest end among the children: with A (delay 100, duration 300)
 * and B (delay 0, duration 250) it lasts 400 ms. The insertion changes the caller's list, and an
 * empty list yields a 0 ms animator.
 */
fun playAnimatorsTogether(set: AnimatorSet, anims: ArrayList<Animator>) {
    var duration: Long = 0
    for (i2 in 0..<anims.size) {
        val anim = anims[i2]
        duration = max(duration, anim.startDelay + anim.duration)
    }
    // Empty animator spanning the longest child keeps the whole set running that long
    val delayAnim = ValueAnimator.ofInt(0, 0)
    delayAnim.duration = duration
    anims.add(0, delayAnim)
    set.playTogether(anims)
}

/**
 * Rounds ms down to a step that grows with the value: 20 below 100, 100 below 1000, then 200, 500,
 * 1000, 2000 and 5000. Results are capped at 50000 and negatives become 0. For example, 73 gives
 * 60, 1350 gives 1200 and 7499 gives 7000.
 */
fun roundDelayMillis(ms: Long): Long {
    return if (ms < 0) {
        0
    } else if (ms < 100) {
        (ms / 20) * 20
    } else if (ms < 1000) {
        (ms / 100) * 100
    } else if (ms < 2000) {
        (ms / 200) * 200
    } else if (ms < 5000) {
        (ms / 500) * 500
    } else if (ms < 10000) {
        (ms / 1000) * 1000
    } else if (ms < 20000) {
        (ms / 2000) * 2000
    } else if (ms < 50000) {
        (ms / 5000) * 5000
    } else {
        50_000
    }
}

/**
 * Builds the serialization error for fields that bitMask marks as required but seen1 does not mark
 * as seen, with bit i standing for element i of descriptor. With seen1 0b101 and bitMask 0b111 the
 * mask is 0b010, so only element 1 is named and the singular message is used. The function always
 * throws.
 */
fun throwMissingFieldException(seen1: Int, bitMask: Int, descriptor: SerialDescriptor): Nothing {
    val missingFields = ArrayList<String>()
    var mask = bitMask and seen1.inv()
    for (i in 0 until 32) {
        if ((mask and 1) != 0) {
            missingFields.add(descriptor.getElementName(i))
        }
        // ushr shifts in zeros, so a set sign bit is read once at i = 31 and not copied into lower
        // positions.
        mask = mask ushr 1
    }
    val serialName = descriptor.serialName
    val message = if (missingFields.size == 1) {
        "Field '${missingFields[0]}' is required for type with serial name '$serialName', but it was missing"
    } else {
        "Fields $missingFields are required for type with serial name '$serialName', but they were missing"
    }
    throw MissingFieldException(missingFields, message, null)
}

/**
 * Acts on the first direct child of container whose id equals id; a null id or no match does
 * nothing. When highlighting, it scrolls the enclosing scroll view to the child and blinks it;
 * otherwise it only clears that child's background.
 */
fun highlightChildView(
    fragment: Fragment,
    container: ViewGroup,
    @IdRes id: Int?,
    shouldHighlight: Boolean
) {

    for (i in 0..< container.childCount) {
        val childView: View = container.getChildAt(i)

        if (id == null || childView.id != id ) continue

        if(shouldHighlight){
            // The scroll view is looked up in the parent fragment's view. If fragment has no
            // parent fragment or that parent has no view, requireParentFragment or requireView
            // throws IllegalStateException.
            val parentScrollView = fragment.requireParentFragment().requireView().findViewById<LockableNestedScrollView>(R.id.ms) // Find a parent scroll view

            val childBounds = Rect()
            // The child's local drawing bounds are converted into the scroll view's coordinates.
            // childView must be a descendant of that scroll view, or the offset call throws
            // IllegalArgumentException.
            childView.getDrawingRect(childBounds)
            parentScrollView.offsetDescendantRectToMyCoords(childView, childBounds)

            parentScrollView.postDelayed(ScrollToViewRunnable(parentScrollView, childBounds, childView), 500L)

            childView.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_image_16dp))
            val blinkAnimation = AlphaAnimation(0f, 1f)
            blinkAnimation.duration = 200L
            blinkAnimation.startOffset = 20L

            // With REVERSE and repeatCount 4 the animation runs five times at 200 ms each: fade
            // in, out, in, out, in. The child therefore ends fully opaque after about one second.
            blinkAnimation.repeatMode = Animation.REVERSE
            blinkAnimation.repeatCount = 4

            blinkAnimation.interpolator = DecelerateInterpolator()
            childView.startAnimation(blinkAnimation)
        }else{
            childView.setBackground(null)
        }
        // Only the first matching child is handled.
        break
    }
}

/*
 * Collects the note screen's composables and helpers: a measured note card row, a playback
 * position indicator with a draggable progress bar, and small utilities for packing floats, class
 * checks, URI schemes, operator matching and state creation. The card row forwards its callbacks
 * into DeleteFlow and reports its rendered height in dp. The indicator keeps local drag state and
 * bar width, turns touches on the bar into seek fractions, and brackets each drag with
 * onSeekEnd(true) and onSeekEnd(false). As a Registry it returns no entries.
 */
package app.notes.ui2

import android.graphics.Paint
import android.net.Uri
import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.FloatingActionButtonElevation
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.RequestDisallowInterceptTouchEvent
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import app.deleteflow.DeleteFlow
import app.entity.NoteViewEntity
import app.holder.ValueHolder
import app.math.MathFunction
import app.math.MathOperator
import app.mediaplayer.ScrubDraggingReference
import app.mediaplayer.SeekToReference
import media.MediaPlayerCardUIState
import app.registry.Registry
import app.registry.model.RegistryEntry

object NoteCardViews : Registry {

    /**
     * Shows one card at 80.2% of the row width and at least 76 dp tall, in a full-width row with 8
     * dp top padding.
     */
    @Composable
    fun NoteCardContent(
        modifier: Modifier,
        card: NoteViewEntity,
        onModeAction: (NoteViewEntity) -> Unit,
        onModeChange: (Dp) -> Unit,
        onValueChange: (Long) -> Unit,
        onDelete: () -> Unit,
        onConfirm: () -> Unit,
    ) {
        val localDensity = LocalDensity.current
        Row(modifier = modifier.fillMaxWidth().padding(top = 8.dp)) {
            // Each layout pass reports the card's height converted from pixels to dp, for example
            // 228 px at density 3 gives 76 dp.
            val measuredModifier = Modifier
                .heightIn(min = 76.dp)
                .fillMaxWidth(0.802f)
                .onGloballyPositioned { coordinates ->
                    onModeChange(with(localDensity) { coordinates.size.height.toDp() })
                }
            val title = card.title.orEmpty()
            val date = card.dateFormatted.orEmpty()
            val preview = card.content.orEmpty().toPlainText()
            // Only an id of -1 marks a recording; a null id is not treated as one here, but is
            // still sent to onValueChange as -1.
            val isRecording = card.id == -1L
            // onConfirm is handed to DeleteFlow as its cancel callback, and the mode action passes
            // this card back.
            DeleteFlow(
                modifier = measuredModifier,
                title = title,
                date = date,
                preview = preview,
                selected = false,
                isRecording = isRecording,
                onValueChange = { onValueChange(card.id ?: -1L) },
                onDelete = onDelete,
                onCancel = onConfirm,
                onModeAction = { onModeAction(card) },
            )
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun DurationIndicator(
        modifier: Modifier,
        uiState: MediaPlayerCardUIState,
        onSeek: SeekToReference,
        onSeekEnd: ScrubDraggingReference,
    ) {
        val labelColor = MaterialTheme.colors.primary
        val density = LocalDensity.current
        // Text sizes are converted from dp once, with the density of the first composition, and
        // kept across recompositions.
        val labelTextSize = remember { mutableStateOf(with(density) { 10.dp.toPx() }) }
        val dragLabelTextSize = remember { mutableStateOf(with(density) { 20.dp.toPx() }) }
        val context = LocalContext.current
        val labelTypeface = remember { mutableStateOf(ResourcesCompat.getFont(context, 2131296261)) }
        val requestDisallowInterceptTouchEvent = RequestDisallowInterceptTouchEvent()
        // Width of the bar in pixels, set after layout; it stays 0 until then, and move events are
        // ignored while it is 0.
        val barWidth = remember { mutableStateOf(0) }
        val dragLabelColor = MaterialTheme.colors.primary
        // True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, and drives the large centered
        // label.
        val isDragging = remember { mutableStateOf(false) }
        Column(modifier = Modifier.fillMaxWidth().testTag("duration_indicator")) {
            Canvas(modifier = Modifier.fillMaxWidth().padding(start = 22.dp, top = 16.dp, end = 20.dp)) {
                drawIntoCanvas { canvas ->
                    val paint = Paint().apply {
                        color = labelColor.toArgb()
                        textSize = labelTextSize.value
                        typeface = labelTypeface.value
                        isAntiAlias = true
                    }
                    // Drawing at y equal to the text size places the baseline one text height
                    // below the top, so the label stays inside the canvas.
                    canvas.nativeCanvas.drawText(uiState.positionText, 0f, labelTextSize.value, paint)
                }
            }
            // The drag label fades in over 500 ms after a 100 ms delay and fades out over 500 ms.
            AnimatedVisibility(
                visible = isDragging.value,
                enter = fadeIn(animationSpec = tween(durationMillis = 500, delayMillis = 100)),
                exit = fadeOut(animationSpec = tween(durationMillis = 500)),
            ) {
                Text(
                    text = uiState.positionText,
                    modifier = Modifier.fillMaxWidth(),
                    color = dragLabelColor,
                    fontSize = with(LocalDensity.current) { dragLabelTextSize.value.toSp() },
                    textAlign = TextAlign.Center,
                )
            }
            Row(modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 12.dp, end = 12.dp)) {
                val progressModifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .onGloballyPositioned { barWidth.value = it.size.width }
                    .pointerInteropFilter(requestDisallowInterceptTouchEvent) { event ->
                        when (event.action) {
                            // Asks parent views not to intercept, so a scrolling container does
                            // not take over the drag.
                            MotionEvent.ACTION_DOWN -> {
                                requestDisallowInterceptTouchEvent(true)
                                isDragging.value = true
                                onSeekEnd(true)
                                true
                            }
                            // Touch x is divided by the bar width and clamped: x = 150 on a 300 px
                            // bar seeks to 0.5, and x = -20 seeks to 0.
                            MotionEvent.ACTION_MOVE -> {
                                if (barWidth.value > 0) {
                                    onSeek((event.x / barWidth.value).coerceIn(0f, 1f))
                                }
                                true
                            }
                            // Release and cancel both end the drag, so the label hides and
                            // onSeekEnd(false) is sent either way.
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                isDragging.value = false
                                onSeekEnd(false)
                                true
                            }
                            else -> false
                        }
                    }
                val progressColor = MaterialTheme.colors.primary
                // The transparent track leaves only the filled part visible, with square ends.
                LinearProgressIndicator(
                    progress = uiState.progress,
                    modifier = progressModifier,
                    color = progressColor,
                    backgroundColor = Color.Transparent,
                    strokeCap = StrokeCap.Butt,
                )
            }
        }
    }

    // Packs two floats into one Long, the first one in the high 32 bits.
    fun packFloats(val1: Float, val2: Float): Long =
        val1.toRawBits().toLong().shl(32) or
                (val2.toRawBits().toLong() and 0xFFFFFFFFL)

    /**
     * Compares exact runtime classes, so a subclass instance and a parent class instance give
     * false.
     */
    fun haveSameClass(first: Any, second: Any): Boolean = first.javaClass == second.javaClass

    /**
     * Elevation is 6 dp at rest, 8 dp on hover or focus and 12 dp when pressed.
     */
    @Composable
    fun fabElevation(): FloatingActionButtonElevation =
        FloatingActionButtonDefaults.elevation(
            defaultElevation = 6.dp,
            pressedElevation = 12.dp,
            hoveredElevation = 8.dp,
            focusedElevation = 8.dp,
        )

    /**
     * Any scheme other than android.resource counts as remote, including file, content and a null
     * scheme.
     */
    fun isRemoteUri(uri: Uri): Boolean = !uri.scheme.equals("android.resource")

    /**
     * A MathOperator matches only when the whole string equals its sign, so "1+2" does not match
     * "+"; a MathFunction matches as a substring.
     */
    fun String.containsOperator(operators: Array<Any>): Boolean = operators.any { operator ->
        when (operator) {
            is MathOperator -> this == operator.sign
            is MathFunction -> {
                // For any MathFunction in the array, the string also matches when it contains the
                // logx function text.
                contains(operator.func) ||
                        contains(MathFunction.logx.func)
            }
            else -> false
        }
    }

    /**
     * True only when current() returns null.
     */
    fun ValueHolder.isEmpty(): Boolean = current() == null

    /**
     * Returns a new state on every call with nothing remembered, so each call starts again from
     * initialValue.
     */
    fun rememberFloatState(initialValue: Float): MutableFloatState {
        return mutableFloatStateOf(initialValue)
    }

    fun String.notContainsOperator(operators: Array<Any>): Boolean {
        return !containsOperator(operators)
    }

    /**
     * Every lookup returns null, so no parent form has an entry here.
     */
    override fun get(parentForm: String): RegistryEntry? = null
}

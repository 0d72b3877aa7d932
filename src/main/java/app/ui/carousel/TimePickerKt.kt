/*
 * Builds a two-column time picker from scrolling wheels: a finite wheel for hours 0 to 18 and a
 * looping wheel for minutes in 5-minute steps. TimePicker owns the chosen hour and minute as state
 * and passes each wheel a selected index. It gets the settled index back through onSelected, maps
 * it to a value and reports it via onTimeChange. WheelPicker drives a snapping LazyColumn, dims
 * rows by their distance from the centered one and gives haptic feedback on each newly centered
 * row. PickerLabel and buildPickerText draw each row as a bold number followed by a unit suffix.
 */
package app.ui.carousel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.getLocalColors
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapOffsets
import dev.chrisbanes.snapper.rememberLazyListSnapperLayoutInfo
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior
import kotlinx.coroutines.delay
import kotlin.math.abs

@Composable
fun TimePicker(
    modifier: Modifier = Modifier,
    initialHour: Int,
    initialMinute: Int,
    compact: Boolean = false,
    showLabels: Boolean = false,
    onTimeChange: (Int, Int) -> Unit,
) {
    val itemHeight = 66.dp
    val columnPadding = 60.dp
    val visibleItems by remember(compact) { derivedStateOf { if (compact) 3 else 5 } }
    // Padding of half the visible rows, rounded down, lets the first and last items reach the
    // center: 5 rows give 2 × 66 = 132dp, and compact mode gives 1 × 66 = 66dp.
    val verticalPadding = itemHeight * (visibleItems / 2)
    val hours = remember { (0..18).toList() }
    val minutes = remember { (0..55 step 5).toList() }
    // Keyed on the initial value, so a new initialHour from the caller replaces any hour chosen on
    // the wheel.
    var hour by remember(initialHour) { mutableStateOf(initialHour) }
    var minute by remember(initialMinute) { mutableStateOf(initialMinute) }

    // Runs on first composition and on every change of either value, so the caller also receives
    // the starting time.
    LaunchedEffect(hour, minute) {
        onTimeChange(hour, minute)
    }
    LaunchedEffect(initialHour) {
        hour = initialHour
    }
    LaunchedEffect(initialMinute) {
        minute = initialMinute
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(18.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The hour wheel is finite with 19 rows, and maxIndex 18 is its last row, which the label
        // reveal scrolls to.
        WheelPicker(
            count = hours.size,
            size = DpSize(
                columnPadding,
                itemHeight * visibleItems,
            ),
            itemHeight = itemHeight,
            verticalPadding = verticalPadding,
            selectedIndex = hours.indexOf(hour),
            compact = compact,
            isLooping = false,
            showLabels = showLabels,
            maxIndex = hours.size - 1,
            animationDuration = 500L,
            snapEnabled = false,
            onSelected = { index -> hour = hours.getOrNull(index) ?: 0 },
            content = { index, snappedIndex ->
                PickerLabel(
                    // items fade with their distance from the snapped one
                    modifier = Modifier.graphicsLayer { alpha = 1f / (1 + snappedIndex(index)) },
                    text = buildPickerText(hours, index, "h"),
                    size = itemHeight,
                )
            },
        )
        // The minute wheel loops, and its maxIndex is Int.MAX_VALUE / 2 - 1000 = 1073740823, a far
        // row the label reveal scrolls to before coming back.
        WheelPicker(
            count = minutes.size,
            size = DpSize(
                columnPadding,
                itemHeight * visibleItems,
            ),
            itemHeight = itemHeight,
            verticalPadding = verticalPadding,
            selectedIndex = minutes.indexOf(minute),
            compact = compact,
            isLooping = true,
            showLabels = showLabels,
            maxIndex = Int.MAX_VALUE / 2 - 1000,
            animationDuration = 500L,
            snapEnabled = true,
            onSelected = { index -> minute = minutes.getOrNull(index) ?: 0 },
            content = { index, snappedIndex ->
                PickerLabel(
                    // items fade with their distance from the snapped one
                    modifier = Modifier.graphicsLayer { alpha = 1f / (1 + snappedIndex(index)) },
                    text = buildPickerText(minutes, index, "min"),
                    size = itemHeight,
                )
            },
        )
    }
}

/**
 * Wraps a LazyColumn whose centered row is the selection. selectedIndex indexes the values, and a
 * looping wheel offsets it by startIndex before scrolling and maps the settled row back with a
 * modulo before calling onSelected.
 */
@OptIn(ExperimentalSnapperApi::class)
@Composable
fun WheelPicker(
    count: Int,
    size: DpSize,
    itemHeight: Dp,
    verticalPadding: Dp,
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    compact: Boolean,
    isLooping: Boolean,
    showLabels: Boolean,
    maxIndex: Int,
    animationDuration: Long,
    snapEnabled: Boolean,
    onSelected: (Int) -> Unit,
    content: @Composable BoxScope.(index: Int, snappedIndex: (Int) -> Int) -> Unit,
) {
    val haptic = LocalHapticFeedback.current
    val lineColor = getLocalColors().cardColors.primary
    val paint = remember { Paint().apply { color = lineColor } }
    // a looping wheel starts in the middle of a very long list, on a multiple of count
    val startIndex = remember(count) { Int.MAX_VALUE / (count * 2) * count }
    // For 12 minutes, startIndex = 2147483647 / 24 × 12 = 89478485 × 12 = 1073741820, which is
    // divisible by 12, so row startIndex + i shows value i.
    val listState = rememberLazyListState(if (isLooping) startIndex else 0)
    val layoutInfo = rememberLazyListSnapperLayoutInfo(listState)
    // Gives a row's distance from the centered row, capped at 1 in compact mode and 2 otherwise,
    // and 0 while no row is centered. Rows use it as 1f / (1 + distance) for alpha, giving 1, 0.5
    // and about 0.33.
    val snappedIndex: (Int) -> Int = remember {
        { index ->
            abs(index - (layoutInfo.currentItem?.index ?: index)).coerceAtMost(if (compact) 1 else 2)
        }
    }

    // Re-runs whenever the caller's selection changes and jumps to it without animation.
    LaunchedEffect(selectedIndex, startIndex) {
        listState.scrollToItem(if (isLooping) startIndex + selectedIndex else selectedIndex)
    }

    // When labels turn on, the wheel jumps to maxIndex, waits animationDuration milliseconds, then
    // returns to the selection, animated only when snapEnabled is true. Turning labels off does
    // nothing.
    LaunchedEffect(showLabels) {
        if (showLabels) {
            listState.scrollToItem(maxIndex)
            delay(animationDuration)
            val target = if (isLooping) startIndex + selectedIndex else selectedIndex
            if (snapEnabled) listState.animateScrollToItem(target) else listState.scrollToItem(target)
        }
    }

    // reports the snapped item once scrolling has stopped
    LaunchedEffect(listState.isScrollInProgress, count) {
        // Runs at start and each time a scroll stops. For a looping wheel, row 1073741823 with
        // count 12 gives 1073741823 % 12 = 3, the fourth value.
        if (!listState.isScrollInProgress) {
            layoutInfo.currentItem?.let { item ->
                onSelected(if (isLooping) item.index % count else item.index)
            }
        }
    }

    // Vibrates each time the centered row changes, including programmatic scrolls, but not while
    // no row is centered.
    LaunchedEffect(layoutInfo.currentItem?.index) {
        if (layoutInfo.currentItem != null) {
            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The height is visibleItems rows, so with the vertical padding the centered row lines up
        // with the Canvas frame drawn over it.
        LazyColumn(
            modifier = Modifier.height(size.height).width(size.width),
            state = listState,
            contentPadding = PaddingValues(vertical = verticalPadding),
            flingBehavior = rememberSnapperFlingBehavior(
                lazyListState = listState,
                snapOffsetForItem = SnapOffsets.Center,
            ),
        ) {
            // A looping wheel offers Int.MAX_VALUE rows, and content receives the raw index, so
            // labels must wrap it themselves.
            items(if (isLooping) Int.MAX_VALUE else count) { index ->
                this@Box.content(index, snappedIndex)
            }
        }
        // lines above and below the selected row
        Canvas(modifier = Modifier.size(size.width, itemHeight)) {
            // The Canvas is one row tall and centered by the Box, so its top and bottom edges
            // frame the selection. paint keeps the color read at first composition.
            drawIntoCanvas { canvas ->
                canvas.drawLine(Offset.Zero, Offset(this.size.width, 0f), paint)
                canvas.drawLine(
                    Offset(0f, this.size.height),
                    Offset(this.size.width, this.size.height),
                    paint,
                )
            }
        }
    }
}

@Composable
fun PickerLabel(
    modifier: Modifier,
    text: AnnotatedString,
    size: Dp,
) {
    // Each row fills the width and is exactly size tall, which must equal itemHeight for the
    // padding and frame lines to align.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(size),
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = getLocalColors().cardColors.primary,
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun buildPickerText(values: List<Int>, rawIndex: Int, suffix: String): AnnotatedString {
    // Raw indices past the end of the list wrap, so looping row 1073741823 of the 12 minutes shows
    // 15. Smaller indices are used as they are.
    val index = if (rawIndex < values.size) rawIndex else rawIndex % values.size
    // An index with no value leaves only the suffix shown.
    val value = values.getOrNull(index)?.toString().orEmpty()
    // Appends the number in bold and then the suffix in medium weight, both 16sp in the card
    // primary color, for example 15 followed by min.
    return buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = getLocalColors().cardColors.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            ),
        ) {
            append(value)
        }
        withStyle(
            SpanStyle(
                color = getLocalColors().cardColors.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            ),
        ) {
            append(suffix)
        }
    }
}

/*
 * Renders a tappable loading row that blinks while a global highlight flag is set, and the main
 * widget screen that wires a reorderable list to its callbacks. WidgetScreen keeps a local copy of
 * the widget list. Drag moves rewrite that copy at once, and the final order is sent through
 * onWidgetsReordered only when a drag ends. Every new upstream list overwrites the copy. Launched
 * effects turn state changes into scroll requests: list growth scrolls to the end, scrollToTop
 * scrolls to the first item, and a scrollTarget scrolls there and is then acknowledged. The
 * computed padding and all callbacks are handed to WidgetListContent inside a transparent
 * BlurOverlay.
 */
package app.widget.compose

import android.annotation.SuppressLint
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.events.HighlightEvents
import app.prefs.PreferenceKeys
import app.prefs.state.rememberPreference
import app.theme2.AppTheme
import app.ui.textfield.DefaultTextField
import app.widget.host.WidgetHost
import app.widget.model2.WidgetEntity
import app.widgets.HandleWidgetEventFunction
import app.widgets.SubmitWidgetListFunction
import app.widgets.UpdateStateFlagFunction
import blur.BlurOverlay
import blur.blurSource
import blur.rememberBlurState
import inset.InsetsState
import inset.LocalInsetsPadding
import main.widgets.MainWidgetsState
import reorder.ReorderConfig
import reorder.rememberReorderState

@Composable
internal fun LoadingPlaceholder(text: String, onClick: () -> Unit) {
    // Collection starts from false, so the first frame is drawn without highlight until the flow
    // emits.
    val highlighted by HighlightEvents.highlight.collectAsState(false)
    var backgroundColor by remember { mutableStateOf(Color.Transparent) }

    val targetColor =
        if (highlighted) AppTheme.colors.primary.copy(alpha = 0.3f) else Color.Transparent
    // Blinks the row background while the highlight flag is set
    val blinkColor by animateColorAsState(
        targetValue = targetColor,
        animationSpec = infiniteRepeatable(tween(200), RepeatMode.Reverse),
        finishedListener = { highlighted }
    )
    // When the flag clears, the background snaps to transparent instead of waiting for the
    // reversing animation to settle.
    backgroundColor = if (highlighted) blinkColor else Color.Transparent

    val blurState = rememberBlurState()
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .blurSource(blurState)
    ) {
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // Weight 1 lets the text take all width left after the 20dp icon and the 16dp spacing.
            DefaultTextField(modifier = Modifier.weight(1f), text = text)
            Icon(
                painter = painterResource(2131231451),
                contentDescription = text,
                modifier = Modifier
                    .size(20.dp)
                    .rotate(90f),
                tint = AppTheme.colors.primary
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@SuppressLint("DiscouragedApi")
@Composable
fun WidgetScreen(
    uiState: MainWidgetsState,
    host: WidgetHost,
    onAddClick: () -> Unit,
    onReorderingChanged: UpdateStateFlagFunction,
    onWidgetsReordered: SubmitWidgetListFunction,
    onRemove: HandleWidgetEventFunction,
    onMove: HandleWidgetEventFunction,
    onLongPress: HandleWidgetEventFunction,
    onHeightChanged: (WidgetEntity, Int) -> Unit,
    onExpandChanged: (WidgetEntity, Boolean) -> Unit,
    onDragging: (Int, Offset) -> Unit,
    onRefresh: () -> Unit,
    onDragStart: () -> Unit,
    onScrollHandled: () -> Unit,
    onDragEnd: () -> Unit,
    onDragCancel: () -> Unit,
    onBack: () -> Unit,
    onDrop: (Int, Offset) -> Unit,
) {
    val context = LocalContext.current
    // The local list lets drag moves show instantly without a round trip through uiState.
    var widgets by remember { mutableStateOf(uiState.widgets) }
    // Because this starts at 0, the first non-empty list also triggers the scroll to its last
    // item: 3 widgets gives 3 > 0, so the list scrolls to index 2.
    var previousCount by remember { mutableStateOf(0) }
    val widgetToggle = rememberPreference(PreferenceKeys.widgetToggle, false)

    val haptic = LocalHapticFeedback.current
    val configuration = LocalConfiguration.current
    val windowInsets = LocalInsetsPadding.current.windowInsets
    val density = LocalDensity.current
    val imeVisible = WindowInsets.isImeVisible

    val screenHeight = configuration.screenHeightDp.dp
    // Both branches add 16dp side insets and a top inset of a full screen height; only with the
    // keyboard shown is the bottom bar height taken out of the bottom inset.
    val contentPadding = if (imeVisible) {
        windowInsets
            .add(WindowInsets(left = 16.dp, top = screenHeight, right = 16.dp))
            .exclude(WindowInsets(bottom = InsetsState.bottomBarHeight.value))
            .asPaddingValues()
    } else {
        windowInsets
            .add(WindowInsets(left = 16.dp, top = screenHeight, right = 16.dp))
            .asPaddingValues()
    }

    val reorderState = rememberReorderState(
        onMove = { from, to ->
            widgets = widgets.toMutableList().apply { add(to, removeAt(from)) }
            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        },
        onDragEnd = { _, _ ->
            onWidgetsReordered(widgets)
        },
        config = ReorderConfig()
    )

    // Converted once with the density present at first composition and kept across recompositions.
    val itemSpacingPx = remember { with(density) { 10.dp.toPx() } }

    // Any change to the upstream list replaces the local order, including one not yet submitted.
    LaunchedEffect(uiState.widgets) {
        widgets = uiState.widgets
    }
    LaunchedEffect(imeVisible) {
        // 엔진의 refresh-on-IME 로직을 조율
        onRefresh()
    }
    // Keying on draggingKey as well reports the flag again when a different item becomes the
    // dragged one.
    LaunchedEffect(reorderState.isDragging, reorderState.draggingKey) {
        onReorderingChanged(reorderState.isDragging)
    }
    // Only growth scrolls: going from 3 to 4 items scrolls to index 3, while shrinking just
    // records the new count.
    LaunchedEffect(widgets.size) {
        if (widgets.size > previousCount && widgets.isNotEmpty()) {
            reorderState.scrollToItem(widgets.lastIndex)
        }
        previousCount = widgets.size
    }
    // The isEmpty key reruns this when items first arrive, so a scrollToTop raised on an empty
    // list still takes effect.
    LaunchedEffect(uiState.scrollToTop, uiState.widgets.isEmpty()) {
        if (uiState.scrollToTop && uiState.widgets.isNotEmpty()) {
            reorderState.scrollToItem(0)
        }
    }
    // onScrollHandled runs only after the scroll returns, and a null target does nothing.
    LaunchedEffect(uiState.scrollTarget) {
        uiState.scrollTarget?.let {
            reorderState.scrollToItem(it)
            onScrollHandled()
        }
    }

    BlurOverlay(Color.Transparent, Color.Transparent, Color.Transparent, Color.Transparent) {
        WidgetListContent(
            onDragStart = onDragStart,
            reorderState = reorderState,
            uiState = uiState,
            widgets = widgets,
            itemSpacingPx = itemSpacingPx,
            haptic = haptic,
            contentPadding = contentPadding,
            widgetToggle = widgetToggle,
            onAddClick = onAddClick,
            host = host,
            onRemove = onRemove,
            onMove = onMove,
            onLongPress = onLongPress,
            onHeightChanged = onHeightChanged,
            onExpandChanged = onExpandChanged,
            onDragEnd = onDragEnd,
            onBack = onBack,
            onDragCancel = onDragCancel,
            onDrop = onDrop,
            onDragging = onDragging,
        )
    }
}

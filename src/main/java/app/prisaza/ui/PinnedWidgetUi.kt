/*
 * Renders a reorderable list of pinned app widgets in Compose, and holds standalone helpers used
 * alongside it. PinnedWidgetScreen collects the widget list and scroll offset from the view model.
 * It keeps a local ordered copy that drag moves rearrange, saves that copy back when a drag ends,
 * and passes each entry to PinnedWidgetItem. Each item hosts the widget's Android view, colours
 * itself by swipe and drag state, and opens quick actions through showWidgetQuickActions once it
 * becomes the dragged item. The other functions cover awaiting deferreds, Material corner and
 * elevation setup, ktor body conversion, ASCII case handling, Hilt entry point lookup and activity
 * result launchers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.prisaza.ui

import android.content.Context
import android.view.View
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexElement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.ktor.http.content.NullBody
import io.ktor.serialization.ContentConvertException
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.AwaitAll
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import menu.QuickActionsSource
import palette.appColors
import prisaza.WidgetPanelState
import quickactions.QuickAction
import quickactions.QuickActionsState
import quickactions.quickActionsAnchor
import quickactions.rememberQuickActionsState
import reorder.DefaultDragCancelAnimation
import reorder.ReorderState
import reorder.rememberReorderState
import theme.LocalBackgroundColor
import widgethost.PinnedAppWidgetHost
import app.widget.WidgetEntry
import java.nio.charset.Charset
import java.util.UUID

/** Packs [value] into the upper 32 bits of a long, leaving the lower 32 bits zero. */
fun packHigh(value: Int): Long = (value.toLong() shl 32) or (0L and 0xFFFFFFFFL)

@Composable
fun PinnedWidgetScreen(
    dragModifier: @Composable () -> Modifier,
    appWidgetHost: PinnedAppWidgetHost,
    isEditing: Boolean,
    bottomPadding: Int,
    isVisible: Boolean,
    showLabels: Boolean,
    onWidgetClick: (WidgetEntry) -> Unit,
    onConfigureWidget: (WidgetEntry) -> Unit,
    onReorderFinished: () -> Unit,
    onWidgetsChanged: (List<WidgetEntry>) -> Unit,
    viewModel: PinnedWidgetViewModel = hiltViewModel(),
) {
    val hapticFeedback = LocalHapticFeedback.current
    val density = LocalDensity.current
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.toFloat()
    val scope = rememberCoroutineScope()

    val widgetsState by viewModel.widgetsState.collectAsState()
    val scrollOffset by viewModel.scrollOffset.collectAsState()

    // Local copy of the list that drag moves mutate directly, so rows move at once without a round
    // trip through the view model; remember keeps only the first list, and later lists arrive
    // through the effect below.
    var orderedWidgets by remember { mutableStateOf(widgetsState.widgets) }
    val reorderState = rememberReorderState(
        { from, to ->
            orderedWidgets = orderedWidgets.toMutableList().apply { add(to.index, removeAt(from.index)) }
            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        },
        { _, _ ->
            viewModel.saveOrder(orderedWidgets)
            // The order is saved from the local copy before the caller is told the reorder is
            // done.
            onReorderFinished()
        },
        DefaultDragCancelAnimation(),
    )
    var isDragging by remember { mutableStateOf(false) }
    var hapticPending by remember { mutableStateOf(false) }

    // Each new list from the view model replaces the local copy, dropping any moves not yet saved,
    // and is passed on to the caller.
    LaunchedEffect(widgetsState.widgets) {
        orderedWidgets = widgetsState.widgets
        onWidgetsChanged(orderedWidgets)
    }
    // Item resize requests only raise this flag; the effect then plays one long-press haptic and
    // clears the flag, so the next request can trigger it again.
    LaunchedEffect(hapticPending) {
        if (hapticPending) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            hapticPending = false
        }
    }

    var panelOffset by remember { mutableStateOf(0f) }
    var isExpanded by remember { mutableStateOf(false) }

    // A constant key makes this run once while the screen stays composed, passing the screen
    // height converted from dp to pixels.
    LaunchedEffect(null) {
        viewModel.onScreenHeightChanged(with(density) { screenHeightDp.dp.toPx() })
    }
    LaunchedEffect(isExpanded, screenHeightDp.dp) {
        // Expanded height scales the screen height by the scroll offset, e.g. 0.5 × 800 dp gives
        // 400; collapsed falls back to the bottom padding.
        panelOffset = if (isExpanded) scrollOffset * screenHeightDp else bottomPadding.toFloat()
    }
    // Any change in visibility, scroll offset or widget count collapses the panel.
    LaunchedEffect(isVisible, scrollOffset, orderedWidgets.size) {
        isExpanded = false
    }
    // Keyed on the dragged key and index, so dragging state follows the reorder state; a null key
    // means no drag is running.
    LaunchedEffect(reorderState.draggingKey, reorderState.draggingIndex) {
        isDragging = reorderState.draggingKey != null
    }

    Surface(color = LocalBackgroundColor.current) {
        LazyColumn(state = reorderState.listState) {
            // Keying rows by widget id lets each row keep its remembered state, such as its
            // dismiss state, while rows move.
            items(orderedWidgets, key = { it.id }) { widget ->
                PinnedWidgetItem(
                    dragModifier = dragModifier,
                    widget = widget,
                    reorderState = reorderState,
                    isEditing = isEditing,
                    isDragging = isDragging,
                    showLabel = showLabels,
                    widgets = orderedWidgets,
                    dismissState = rememberDismissState(),
                    appWidgetHost = appWidgetHost,
                    isExpanded = isExpanded,
                    onResize = { hapticPending = true },
                    onConfigure = onConfigureWidget,
                    onUnpin = { entry -> scope.launch { viewModel.unpin(entry) } },
                    widgetHeight = panelOffset,
                    isLast = widget == orderedWidgets.lastOrNull(),
                    onClick = onWidgetClick,
                    onLongClick = onWidgetClick,
                    onShowQuickActions = {},
                    onSizeChanged = {},
                )
            }
        }
    }
}

@Composable
fun PinnedWidgetPanel(
    modifier: Modifier = Modifier,
    state: WidgetPanelState,
    content: @Composable () -> Unit,
) {
    BoxWithConstraints(modifier) {
        // The content gets the full width and 40% of the available height, e.g. 240 dp out of 600
        // dp.
        Box(Modifier.fillMaxWidth().height(maxHeight * 0.4f)) {
            content()
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PinnedWidgetItem(
    dragModifier: @Composable () -> Modifier,
    widget: WidgetEntry,
    reorderState: ReorderState,
    isEditing: Boolean,
    isDragging: Boolean,
    showLabel: Boolean,
    widgets: List<WidgetEntry>,
    dismissState: DismissState,
    appWidgetHost: PinnedAppWidgetHost,
    isExpanded: Boolean,
    onResize: (WidgetEntry) -> Unit,
    onConfigure: (WidgetEntry) -> Unit,
    onUnpin: (WidgetEntry) -> Unit,
    widgetHeight: Float,
    isLast: Boolean,
    onClick: (WidgetEntry) -> Unit,
    onLongClick: (WidgetEntry) -> Unit,
    onShowQuickActions: (QuickActionsSource) -> Unit,
    onSizeChanged: (WidgetEntry) -> Unit,
) {
    // The target the swipe is heading to, not where it rests, so the colour changes as soon as a
    // swipe starts.
    val swipeTarget = dismissState.progress.to
    val targetColor = if (swipeTarget == DismissValue.Default) {
        Color.Transparent
    } else {
        appColors().surface.highlight
    }
    // Animates between transparent and highlight rather than jumping when the swipe target
    // changes.
    val backgroundColor by animateColorAsState(targetColor)
    val quickActionsState = rememberQuickActionsState()
    val hapticFeedback = LocalHapticFeedback.current
    val context = LocalContext.current

    // Runs again each time the dragged key changes, and opens quick actions only when this row is
    // the one being dragged.
    LaunchedEffect(reorderState.draggingKey) {
        if (reorderState.draggingKey == widget.id) {
            showWidgetQuickActions(
                context,
                widget,
                onResize,
                onUnpin,
                onShowQuickActions,
                quickActionsState,
                hapticFeedback,
            )
        }
    }

    // The drag handle is always composed, but only applied while editing or dragging.
    val dragHandleModifier = dragModifier().then(Modifier)
    // Outside editing and dragging the box gets a plain modifier, so the row cannot be picked up
    // for dragging.
    val boxModifier = if (isEditing || isDragging) dragHandleModifier else Modifier
    Box(modifier = boxModifier) {
        // A row being dragged is always highlighted, overriding the animated swipe colour.
        val surfaceColor = if (reorderState.draggingKey == widget.id) {
            appColors().surface.highlight
        } else {
            backgroundColor
        }
        Surface(
            modifier = Modifier.fillMaxWidth().quickActionsAnchor(quickActionsState),
            shape = RoundedCornerShape(0.dp),
            color = surfaceColor,
            contentColor = contentColorFor(surfaceColor),
            border = null,
            elevation = 0.dp,
        ) {
            // The factory runs only when the view is first created, so the host builds the widget
            // view once per row and later recompositions only resize it.
            AndroidView(
                factory = { appWidgetHost.createWidgetView(context, widget) },
                modifier = Modifier.fillMaxWidth().height(widgetHeight.dp),
            )
        }
    }
}

fun showWidgetQuickActions(
    context: Context,
    widget: WidgetEntry,
    onResize: (WidgetEntry) -> Unit,
    onUnpin: (WidgetEntry) -> Unit,
    onShowQuickActions: (QuickActionsSource) -> Unit,
    quickActionsState: QuickActionsState,
    hapticFeedback: HapticFeedback,
) {
    // Captures the widget so the resize action needs no argument.
    val requestResize = { onResize(widget) }
    // R.string.quickactions_unpin
    val unpinLabel = context.getString(2131887323)
    val unpinAction = QuickAction(unpinLabel, 2131231391, { onUnpin(widget) })
    // Only app widget entries offer resize; any other entry gets unpin alone.
    val resizeAction = if (widget is WidgetEntry.AppWidgetEntry) {
        // R.string.quickactions_resize
        val resizeLabel = context.getString(2131887319)
        QuickAction(resizeLabel, 2131231408, { requestResize() })
    } else {
        null
    }
    // listOfNotNull drops the missing resize action, leaving one or two actions with unpin first.
    val actions = listOfNotNull(unpinAction, resizeAction)
    // The caller is told the source first, then the menu is shown and the haptic plays.
    onShowQuickActions(QuickActionsSource.PINNED_WIDGET)
    quickActionsState.show(actions)
    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
}

suspend fun <T> awaitAllIn(deferreds: Collection<Deferred<T>>): List<T> {
    // An empty collection returns at once without building an AwaitAll.
    if (deferreds.isEmpty()) {
        return emptyList()
    }
    // AwaitAll needs an array, so the collection is copied into one; results keep the collection's
    // iteration order.
    return AwaitAll(deferreds.toTypedArray()).await()
}

suspend fun <T> awaitAllOf(vararg deferreds: Deferred<T>): List<T> {
    if (deferreds.isEmpty()) {
        return emptyList()
    }
    // The vararg is already an array and is passed as is.
    return AwaitAll(deferreds).await()
}

fun cornerTreatmentFor(cornerFamily: Int): CornerTreatment {
    // 0 is the rounded corner family, 1 the cut one.
    return when (cornerFamily) {
        0 -> RoundedCornerTreatment()
        1 -> CutCornerTreatment()
        else -> RoundedCornerTreatment()
    }
}

suspend fun deserializeBody(
    converters: ArrayList<ContentConverter>,
    body: ByteReadChannel,
    typeInfo: TypeInfo,
    charset: Charset,
): Any {
    // Flow map is lazy, so converters are tried one at a time in list order, and those after the
    // first match are never called.
    val result = converters.asFlow()
        .map { converter -> converter.deserialize(charset, typeInfo, body) }
        .firstOrNull { it != null || body.isClosedForRead }
    if (result != null) {
        return result
    }
    // The body was read but nothing converted it: a nullable target type yields NullBody, anything
    // else fails.
    if (body.isClosedForRead) {
        val kotlinType = typeInfo.kotlinType
        // A missing Kotlin type counts as non-nullable and fails as well.
        if (kotlinType == null || !kotlinType.isMarkedNullable) {
            throw ContentConvertException("No suitable converter found for $typeInfo", null)
        }
        return NullBody
    }
    // When no converter produced a value and the body is still unread, the raw channel itself is
    // returned.
    return body
}

fun equalsIgnoreAsciiCase(first: CharSequence, second: CharSequence): Boolean {
    val length = first.length
    // The same instance is equal without checking length or characters.
    if (first === second) {
        return true
    }
    if (length != second.length) {
        return false
    }
    for (i in 0 until length) {
        val firstChar = first[i]
        val secondChar = second[i]
        if (firstChar != secondChar) {
            // Folds ASCII letters to an alphabet index 0..25; anything else lands outside that range.
            val alphabetIndex = ((firstChar.code or 0x20) - 97).toChar()
            // Unequal chars match only if both fold to the same letter index below 26. For
            // example, '[' folds to 26 and is rejected.
            if (alphabetIndex >= '\u001a' || alphabetIndex != ((secondChar.code or 0x20) - 97).toChar()) {
                return false
            }
        }
    }
    return true
}

fun <T> entryPointOf(holder: Any, entryPoint: Class<T>): T {
    if (holder is GeneratedComponent) {
        // The holder is already the component, so it is cast straight to the entry point type;
        // Class.cast throws if it does not implement it.
        return entryPoint.cast(holder)
    }
    if (holder !is GeneratedComponentManager<*>) {
        throw IllegalStateException(
            "Given component holder ${holder.javaClass} does not implement " +
                "${GeneratedComponent::class.java} or ${GeneratedComponentManager::class.java}"
        )
    }
    // A component manager is unwrapped to its component, and the lookup repeats on that.
    return entryPointOf(holder.generatedComponent(), entryPoint)
}

@Composable
fun <I, O> rememberResultLauncher(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedActivityResultLauncher<I, O> {
    // Updated states let the registered callback and launcher always use the latest contract and
    // callback without registering again.
    val currentContract = rememberUpdatedState(contract)
    val currentOnResult = rememberUpdatedState(onResult)
    // rememberSaveable keeps the same key across recreation, so a result for a launch made before
    // recreation is still delivered under that key.
    val key = rememberSaveable { UUID.randomUUID().toString() }
    val registryOwner = checkNotNull(LocalActivityResultRegistryOwner.current) {
        "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
    }
    val activityResultRegistry = registryOwner.activityResultRegistry
    val launcherHolder = remember { ActivityResultLauncherHolder<I>() }
    // Created once and handed out on every recomposition; it launches through the holder, whose
    // launcher the effect below swaps in.
    val launcher = remember { ManagedActivityResultLauncher(launcherHolder, currentContract) }
    // Registration is redone whenever the registry, key or contract changes, and the previous one
    // is unregistered on dispose.
    DisposableEffect(activityResultRegistry, key, contract) {
        launcherHolder.launcher = activityResultRegistry.register(key, contract) { currentOnResult.value(it) }
        onDispose { launcherHolder.unregister() }
    }
    return launcher
}

fun applyParentElevation(view: View, background: MaterialShapeDrawable) {
    if (background.isElevationOverlayEnabled) {
        var parent = view.parent
        var absoluteElevation = 0f
        // Walks up every View ancestor, summing their elevations; the loop ends at the first
        // parent that is not a View.
        while (parent is View) {
            absoluteElevation += ViewCompat.getElevation(parent)
            parent = parent.parent
        }
        // Only done when the elevation overlay is on, since the total exists to tint the overlay.
        background.parentAbsoluteElevation = absoluteElevation
    }
}

fun toLowerAsciiCase(string: String): String {
    val length = string.length
    var i = 0
    while (i < length) {
        val c = string[i]
        // Scans until the first uppercase ASCII letter; with none, the same string instance is
        // returned without copying.
        if (c >= 'A' && c <= 'Z') {
            val chars = string.toCharArray()
            // From the first uppercase letter on, the rest is converted in a char array copy;
            // earlier chars are already known not to need it.
            while (i < length) {
                val ch = chars[i]
                if (ch >= 'A' && ch <= 'Z') {
                    // Flipping bit 0x20 lowers an ASCII letter, e.g. 'A' (65) becomes 'a' (97);
                    // chars outside A–Z, including non-ASCII letters, are kept.
                    chars[i] = (ch.code xor 0x20).toChar()
                }
                i++
            }
            return String(chars)
        }
        i++
    }
    return string
}

fun toUpperAsciiCase(string: String): String {
    val length = string.length
    var i = 0
    while (i < length) {
        val c = string[i]
        // Same scheme as toLowerAsciiCase, but it looks for lowercase ASCII letters.
        if (c >= 'a' && c <= 'z') {
            val chars = string.toCharArray()
            while (i < length) {
                val ch = chars[i]
                if (ch >= 'a' && ch <= 'z') {
                    // Flipping bit 0x20 raises a lowercase ASCII letter, e.g. 'a' (97) becomes 'A'
                    // (65).
                    chars[i] = (ch.code xor 0x20).toChar()
                }
                i++
            }
            return String(chars)
        }
        i++
    }
    return string
}

/**
 * Appends the z-index element after any existing modifiers in the chain.
 */
fun Modifier.withZIndex(zIndex: Float): Modifier = this.then(ZIndexElement(zIndex))

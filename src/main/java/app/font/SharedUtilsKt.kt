/*
 * Shared helpers for the app. They cover Compose UI pieces (a pinned widget item, a rain-drop
 * percentage row and a click modifier), span replacement on Android text, collection of deferred
 * results, equality checks for family and resource keys, and mapping weight and style to Typeface
 * constants. A group of extensions rebuilds Kotlin reflection types with new arguments or
 * annotations. replaceTypeArguments and replaceArgumentsWithDefaults both delegate to
 * SimpleType.replaceArguments, which decides when a new type is built.
 */
package app.font

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.keys.FamilyKey
import app.keys.ResourceIdKey
import app.keys.ResourceKey
import app.locals.LocalIconTint
import app.logging.Logger
import app.prisaza.FlushPendingRef
import app.prisaza.PinnedWidgetContent
import app.prisaza.WidgetSelectedHandler
import app.state.keys.StateKeys
import app.state.rememberKeyedState
import app.ui.text.AppText
import app.widget.WidgetEntry.IconWidgetEntry
import app.widget.icon.IconSource
import app.widgethost.WidgetHost
import kotlinx.coroutines.Deferred
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

@Composable
fun AppWidgetItem(
    entry: IconWidgetEntry,
    modifier: Modifier,
    appWidgetHost: WidgetHost,
    isVisible: Boolean,
    isReorderable: Boolean,
    padding: Float,
    handler: WidgetSelectedHandler,
    onLongPress: () -> Unit,
    flushRef: FlushPendingRef,
) {
    val widget = entry.widget
    // Uses the larger of the entry size and 100dp in pixels. At density 2, 100dp is 200px, so an
    // entry size of 150 gives 200.
    val minSize = maxOf(entry.size, with(LocalDensity.current) { 100.dp.roundToPx() })

    // Remember pinned height
    val baseHeight = remember(widget.pinnedWidgetHeight) {
        // This value is recomputed only when the pinned height changes.
        widget.pinnedWidgetHeight.coerceAtLeast(minSize)
    }

    // Height state: at least minSize, at most baseHeight + padding
    val height = remember(widget.widgetId, padding) {
        // The state resets when the widget id or the padding changes. For a pinned height of 300,
        // minSize 200 and padding 50, baseHeight is 300 and the start height is min(300, 350) =
        // 300. With padding -20 the start height is clamped to 280.
        mutableStateOf(
            widget.pinnedWidgetHeight.coerceAtLeast(minSize)
                .coerceAtMost((padding + baseHeight).toInt())
        )
    }

    // Remember alpha
    val alpha = remember(minSize) {
        mutableStateOf(minSize.toFloat())
    }

    // Keyed state stored under StateKeys.widgetTouchBlocked, starting at false.
    val isTouchBlocked = rememberKeyedState(StateKeys.widgetTouchBlocked, false)

    // Determine tint based on mirrored flag
    val mirrored = (entry.icon as? IconSource.DrawableIcon)?.mirrored ?: false
    // Icons that are not drawables count as not mirrored, so they get Color.Unspecified.
    val tint = if (mirrored) MaterialTheme.colors.primary else Color.Unspecified

    // Provide tint to widget content
    CompositionLocalProvider(LocalIconTint provides tint) {
        PinnedWidgetContent(
            isVisible = isVisible,
            sizeState = height,
            alphaState = alpha,
            padding = padding,
            baseSize = baseHeight,
            onDismiss = flushRef,
            swipeContent = handler,
            resizeSource = entry,
            isReorderable = isReorderable,
            isTouchBlocked = isTouchBlocked,
            onLongClick = onLongPress,
            appWidgetHost = appWidgetHost
        )
    }
}


@Composable
fun RainDropProgress(
    modifier: Modifier,
    progress: Double
) {
    // Alpha 0 hides the row only when progress is exactly 0.0. The row still keeps its space in
    // the layout.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.alpha(
            if (progress == 0.0) 0f else 1f
        )
    ) {
        Icon(
            painter = painterResource(R.drawable.rain_drop),
            contentDescription = "Rain Drop",
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colors.primary
        )

        Spacer(
            modifier = Modifier.width(2.dp)
        )

        // The value is truncated, not rounded, so 42.9 shows as "42%".
        AppText(
            text = "${progress.toInt()}%"
        )
    }
}

/**
 * Helper function to set a span, removing any existing spans of the same type/range/flag first.
 *
 * @param spannable The SpannableStringBuilder to modify
 * @param span The span to set
 * @param start Start index of the span
 * @param end End index of the span
 */
fun replaceSpan(spannable: SpannableStringBuilder, span: Any, start: Int, end: Int) {
    // Remove any existing spans of the same type and same range
    spannable.getSpans(start, end, span.javaClass).forEach { existingSpan ->
        if (spannable.getSpanStart(existingSpan) == start &&
            spannable.getSpanEnd(existingSpan) == end &&
            spannable.getSpanFlags(existingSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ) {
            // getSpans also returns spans of this class that only overlap the range. Those spans,
            // and spans with other flags, are left in place; only an exact range and flag match is
            // removed before the new span is set.
            spannable.removeSpan(existingSpan)
        }
    }
    // Set the new span
    spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

internal fun KotlinType.asSimpleType(): SimpleType {
    // A flexible type unwraps to something other than a SimpleType and triggers the error.
    return this.unwrap() as? SimpleType ?: error("This is should be simple type: $this")
}

// Awaits every item; failures are logged under the caller and skipped, as are null results
suspend fun <T : Any> mapCatchingSuspend(
    caller: String,
    list: ArrayList<out Deferred<T?>>
): List<T> {
    val results = ArrayList<T>()
    for (deferred in list) {
        // Deferreds are awaited one by one in list order, so the results keep that order. A
        // failing deferred is logged and skipped, and the loop continues with the rest.
        val result = try {
            deferred.await()
        } catch (e: Exception) {
            Logger.e(e, caller)
            null
        }
        if (result != null) {
            results.add(result)
        }
    }
    return results
}

/**
 * Adds clickable, followed by a pointerInput keyed on Unit whose block installs no handler.
 */
fun Modifier.clicked(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = this.then(
    Modifier.clickable(
        enabled = enabled,
        onClick = onClick
    ).then(Modifier.pointerInput(Unit) {})
)

/**
 * Two nulls are equal. If either side is null or not a FontSource, the result is false, even when
 * both sides are the same non-FontSource key. Two FontSource keys are equal only when their ids
 * match.
 */
fun areEqualFamilies(a: FamilyKey?, b: FamilyKey?): Boolean {
    if (a == null && b == null) return true
    if (a !is FamilyKey.FontSource || b !is FamilyKey.FontSource) return false
    return a.id == b.id
}

fun areEqualResources(a: ResourceKey?, b: ResourceKey?): Boolean {
    if (a == null && b == null) return true
    // Follows the same rule as areEqualFamilies: only two ResourceIdKey values are compared, by
    // id, and any other pair is unequal unless both are null.
    if (a !is ResourceIdKey || b !is ResourceIdKey) return false
    return a.id == b.id
}

// Maps font weight and style to an android.graphics.Typeface style constant
internal fun resolveSynthesis(fontStyle: FontStyle, fontWeight: FontWeight): Int {
    // Weights from W600 up count as bold, so W500 maps to NORMAL and W600 to BOLD.
    val isBold = fontWeight >= FontWeight.W600
    val isItalic = fontStyle == FontStyle.Italic
    return when {
        isBold && isItalic -> Typeface.BOLD_ITALIC

        isBold -> Typeface.BOLD

        isItalic -> Typeface.ITALIC

        else -> Typeface.NORMAL
    }
}

internal fun FamilyKey.isFontSource(): Boolean {
    return this is FamilyKey.FontSource
}

internal fun FamilyKey?.isNullOrFontSource(): Boolean {
    return this == null || this is FamilyKey.FontSource
}

internal fun SimpleType.replaceArguments(
    newArguments: List<TypeProjection>,
    newAnnotations: Annotations
): SimpleType {

    // An empty list means keep the current arguments, not clear them. With the same annotation
    // instance as well, the receiver itself is returned.
    if (newArguments.isEmpty() && newAnnotations === annotations) return this

    if (newArguments.isEmpty()) return replaceAnnotations(newAnnotations)

    // The new type keeps the original constructor and nullability, with only the arguments and
    // annotations replaced.
    return KotlinTypeFactory.simpleType(newAnnotations, constructor, newArguments, isMarkedNullable, null)
}

@Suppress("MemberVisibilityCanBePrivate", "UnstableApiUsage")
internal fun KotlinType.replaceTypeArguments(
    newArguments: List<TypeProjection>,
    newAnnotations: Annotations = annotations
): KotlinType {
    // An empty list or the identical argument list, together with the same annotations, returns
    // the receiver unchanged.
    if ((newArguments.isEmpty() || newArguments === arguments) && newAnnotations === annotations) return this
    val unwrapped = unwrap()
    // For a flexible type, both bounds get the same arguments and annotations, and a new flexible
    // type is built from them.
    return when (unwrapped) {
        is FlexibleType -> {
            KotlinTypeFactory.flexibleType(
                unwrapped.lowerBound.replaceArguments(newArguments, newAnnotations),
                unwrapped.upperBound.replaceArguments(newArguments, newAnnotations)
            )
        }
        is SimpleType -> {
            unwrapped.replaceArguments(newArguments, newAnnotations)
        }
    }
}

@Suppress("MemberVisibilityCanBePrivate", "UnstableApiUsage")
internal fun SimpleType.replaceArgumentsWithDefaults(
    newArguments: List<TypeProjection> = arguments,
    newAnnotations: Annotations = annotations
): SimpleType {
    // With the defaults, a type that has arguments is still rebuilt as an equal new instance,
    // because replaceArguments returns early only for an empty list.
    return replaceArguments(newArguments, newAnnotations)
}

/*
 * Holds Compose helpers plus byte, text and name utilities. AsyncContent maps an AsyncJob to a
 * spinner, a one-time error toast or caller content, and PageIndicator draws a row of rounded line
 * segments. The vector path starts in rememberVectorPainter, which copies a GroupData tree into
 * fresh builders through recursive copyChildren calls and then sets the size, viewport, tint and
 * mirroring on the new painter. readAllBytes drains a packet chunk by chunk into one array and
 * releases each chunk only while it still holds it.
 */
package app.ui.async

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPorterDuffMode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEachIndexed
import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.CharsetDecoder
import java.util.HashSet

@Composable
fun AsyncContent(
    async: AsyncJob,
    content: @Composable (Any?) -> Unit,
) {
    val ctx = LocalContext.current
    // Loading and Idle look the same, a centred 40dp spinner. Error draws nothing and only shows a
    // toast. Subtypes not listed here draw nothing.
    when (async) {
        is AsyncJob.Loading, is AsyncJob.Idle -> {
            Box(Modifier.fillMaxSize()) {
                CircularProgressIndicator(
                    Modifier
                        .size(40.dp)
                        .align(Alignment.Center)
                )
            }
        }

        is AsyncJob.Error -> {
            // Keying on async.key shows the toast once per distinct error and not again on each
            // recomposition, while a new key shows it again.
            LaunchedEffect(async.key) {
                ctx.toast(async)
            }
        }

        is AsyncJob.Success<*> -> content(async.value)
        else -> Unit
    }
}

@Composable
fun PageIndicator(
    modifier: Modifier,
    activeIndex: Int?,
    visible: Boolean,
    total: Int,
) {
    // Returning before any remember call means nothing is drawn or cached while hidden. An
    // activeIndex outside 0 until total just leaves every segment inactive.
    if (!visible || activeIndex == null) return
    val density = LocalDensity.current

    // This pixel value also serves as the gap between segments, not only as a height.
    val segmentHeight: Int = remember { with(density) { 6.dp.roundToPx() } }

    val indicatorThickness = remember { with(density) { 3.dp.toPx() } }

    // Gaps are one fewer than segments. For example, total = 4 with a 6px gap gives 18px.
    val totalGaps = remember(total) { segmentHeight * (total - 1) }

    val horizontalPadding = 32.dp

    val activeBrush = remember { Paint().apply { color = ColorPalette.indicatorActive } }
    val inactiveBrush = remember { Paint().apply { color = ColorPalette.indicatorInactive } }

    Canvas(
        modifier = modifier.padding(horizontal = horizontalPadding),
        onDraw = {
            // 全体で使える幅（指定した横paddingを除外）
            val usableWidth = size.width
            // セグメント間のギャップを考慮して各セグメント幅を計算
            val segmentWidth = (usableWidth - totalGaps) / total

            drawIntoCanvas { canvas ->
                repeat(total) { index ->
                    val startX = index * (segmentWidth + segmentHeight)
                    // Each segment's startX adds its own width plus one gap. With a 300px canvas
                    // and 4 segments, the width is (300 - 18) / 4 = 70.5, so segment 1 starts at
                    // 76.5 and segment 3 ends at 300.
                    val paint = if (index == activeIndex) activeBrush else inactiveBrush
                    // Both remembered paints are reused on every draw, so stroke width and cap are
                    // set on whichever paint is picked.
                    paint.strokeWidth = indicatorThickness
                    paint.strokeCap = StrokeCap.Round
                    canvas.drawLine(
                        Offset(startX, 0f),
                        Offset(startX + segmentWidth, 0f),
                        paint
                    )
                }
            }
        })
}

fun copyChildren(
    target: GroupBuilder,
    source: GroupData,
) {
    // Each copy is inserted at the index of its child in source. Groups are filled by the
    // recursive call before they are inserted into their parent, so the whole subtree is copied
    // first.
    source.children.fastForEachIndexed { index, vectorNode ->
        when (vectorNode) {
            is GroupData -> {
                val newTarget = GroupBuilder()
                newTarget.name = vectorNode.name
                newTarget.rotation = vectorNode.rotation
                newTarget.pivotX = vectorNode.pivotX
                newTarget.pivotY = vectorNode.pivotY
                newTarget.scaleX = vectorNode.scaleX
                newTarget.scaleY = vectorNode.scaleY
                newTarget.translationX = vectorNode.translationX
                newTarget.translationY = vectorNode.translationY
                newTarget.clipPathData = vectorNode.clipPathData
                copyChildren(
                    target = newTarget,
                    source = vectorNode,
                )
                target.insert(index, newTarget)
            }

            is PathData -> {
                // Path nodes are leaves, so this copies every listed fill, stroke and trim
                // property and does not recurse.
                val newTarget = PathBuilder()
                newTarget.name = vectorNode.name
                newTarget.pathData = vectorNode.pathData
                newTarget.pathFillType = vectorNode.pathFillType
                newTarget.fill = vectorNode.fill
                newTarget.fillAlpha = vectorNode.fillAlpha
                newTarget.stroke = vectorNode.stroke
                newTarget.strokeAlpha = vectorNode.strokeAlpha
                newTarget.strokeLineWidth = vectorNode.strokeLineWidth
                newTarget.strokeLineCap = vectorNode.strokeLineCap
                newTarget.strokeLineJoin = vectorNode.strokeLineJoin
                newTarget.strokeLineMiter = vectorNode.strokeLineMiter
                newTarget.trimPathStart = vectorNode.trimPathStart
                newTarget.trimPathEnd = vectorNode.trimPathEnd
                newTarget.trimPathOffset = vectorNode.trimPathOffset
                target.insert(index, newTarget)
            }
        }
    }
}

// Returns null as soon as one scope cannot list its classifier names.
fun collectClassifierNames(scopes: Iterable<MemberScope>): HashSet<Name>? {
    // Duplicate names across scopes collapse into one entry. An empty scopes iterable yields an
    // empty set, not null.
    val names = HashSet<Name>()
    for (scope in scopes) {
        val scopeNames = scope.classifierNames() ?: return null
        names.addAll(scopeNames)
    }
    return names
}

/**
 * The index is looked up in this resolver for both the qualified name and the local-class flag, so
 * both come from the same entry.
 */
fun NameResolver.getClassId(index: Int): ClassId =
    ClassId.fromString(getQualifiedClassName(index), isLocalClassName(index))

fun NameResolver.getName(index: Int): Name =
    Name.of(getString(index))

fun readAllBytes(packet: ReadPacket): ByteArray {
    // The remaining count is checked before narrowing, because one ByteArray cannot hold more than
    // Int.MAX_VALUE bytes.
    val available = packet.remaining
    if (available > Int.MAX_VALUE) {
        throw IllegalArgumentException("Unable to convert to a ByteArray: packet is too big")
    }
    var remaining = available.toInt()
    if (remaining == 0) return EmptyByteArray

    val bytes = ByteArray(remaining)
    var offset = 0
    // If no first chunk is returned, nothing is copied, and the check below throws because
    // remaining is still above zero.
    val first = firstChunk(packet, 1)
    if (first != null) {
        var current: Chunk = first
        // The current chunk is handed back only while it is still owned by this loop.
        var release = true
        try {
            while (true) {
                // Each pass copies at most the chunk's readable bytes. For example, a 10-byte read
                // over chunks of 6 and 4 copies 6 bytes, then 4, and stops with remaining at 0.
                val count = minOf(remaining, current.writePosition - current.readPosition)
                copyFromChunk(current, bytes, offset, count)
                remaining -= count
                offset += count
                if (remaining <= 0) break
                // Release is false while nextChunk runs. If that call throws or returns null,
                // finally does not release current, because current is then held by nextChunk and
                // not by this loop.
                release = false
                current = nextChunk(packet, current) ?: break
                release = true
            }
        } finally {
            // This runs after a normal break, so the last chunk read from is released.
            if (release) releaseChunk(packet, current)
        }
    }
    // The message gives how many bytes were still missing when the chunks ran out.
    if (remaining > 0) {
        throw EOFException("Premature end of stream: expected $remaining bytes")
    }
    return bytes
}

fun Input.readText(charset: Charset): String {
    // A new decoder is made on each call, because a CharsetDecoder keeps state between calls and
    // cannot be shared.
    val decoder: CharsetDecoder = charset.newDecoder()
    return decoder.decodeText(this, Int.MAX_VALUE)
}

@Composable
fun rememberScrollState(initial: Int = 0): ScrollState {
    // The Saver keeps the position across recreation, so initial is used only the first time the
    // state is created.
    return rememberSaveable(saver = ScrollState.Saver) {
        ScrollState(initial)
    }
}

@Composable
fun rememberVectorPainter(params: VectorParams): VectorPainter {
    val density = LocalDensity.current

    // The painter and its copied tree are rebuilt only when generationId or density changes.
    return remember(
        key1 = params.generationId,
        key2 = density,
        calculation = cal@{
            val rootGroup = GroupBuilder()

            copyChildren(
                target = rootGroup,
                source = params.root,
            )

            // The default dp sizes become pixels. For example, 24dp at density 2 gives 48px.
            val intrinsicSize = Size(
                width = with(density) { params.defaultWidth.toPx() },
                height = with(density) { params.defaultHeight.toPx() },
            )

            // A NaN viewport side falls back to the intrinsic pixel size, so a NaN viewportWidth
            // with the 48px example gives a 48 viewport width.
            val decodeSize = Size(
                width = if (params.viewportWidth.isNaN()) {
                    intrinsicSize.width
                } else {
                    params.viewportWidth
                },
                height = if (params.viewportHeight.isNaN()) {
                    intrinsicSize.height
                } else {
                    params.viewportHeight
                },
            )

            return@cal VectorPainter(
                root = rootGroup,
            ).apply {
                if (params.tintColor != Color.Unspecified) {
                    val blendMode = params.tintBlendMode
                    // API 29 and up builds the tint from the blend mode. Older versions convert
                    // the mode to a PorterDuff mode.
                    val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                        ColorFilterTint.tint(
                            color = params.tintColor,
                            blendMode = blendMode,
                        )
                    } else {
                        PorterDuffColorFilter(
                            params.tintColor.toArgb(),
                            blendMode.toPorterDuffMode(),
                        )
                    }
                    component.tintFilter.value = TintColorFilter(params.tintColor, blendMode, filter)
                } else {
                    // An Unspecified tint clears any filter set earlier on this painter.
                    component.tintFilter.value = null
                }
                size.value = intrinsicSize
                component.viewport.value = decodeSize

                autoMirror.value = params.autoMirror
                component.name = params.name
            }
        },
    )
}

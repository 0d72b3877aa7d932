package app.compose.selection

import app.text.TextLayout
import kotlin.jvm.functions.Function0

/**
 * Resolves the anchor for the word boundary around [offset], clamped to the line held by
 * [lineState]. If one side of the boundary is already at [anchor], the other side is used;
 * otherwise the side is picked from the handle being moved and whether the handles crossed.
 */
class LineOffsetResolver(
    private val state: TextLayoutHolder,
    private val offset: Int,
    private val anchor: Int,
    selectionState: SingleSelectionState,
    private val lineState: Lazy<Int>
) :
    Function0<Any?> {
    private val selectionState: SelectionState = selectionState

    public override fun invoke(): Any? {
        val line: Int = lineState.value
        val flag: Boolean = selectionState.isStartHandle()
        val flag2: Boolean = selectionState.crossStatus() === HandleDirection.CROSSED
        val resultLayout: TextLayout = state.layoutResult
        // Packed range: start in the high 32 bits, end in the low 32 bits.
        val q: Long = resultLayout.getWordBoundary(offset)
        var startOffset: Int = (q shr 32).toInt()
        // The mask keeps only the low 32 bits, so a high start value cannot leak into the end.
        var endOffset: Int = (q and 0xFFFFFFFFL).toInt()
        val lineForStartOffset: Int = resultLayout.getLineForOffset(startOffset)
        val lineCount: Int = resultLayout.multiParagraph.lineCount
        var lastValidLine: Int
        // A word that starts on an earlier line is clamped to the start of the requested line.
        if (((lineForStartOffset) != line)) {
            // A line past the last one falls back to the last line, so getLineStart never gets an
            // out-of-range index.
            lastValidLine = if ((line >= lineCount)) {
                resultLayout.getLineStart(lineCount - 1)
            } else {
                resultLayout.getLineStart(line)
            }
            startOffset = lastValidLine
        }
        val lineForEndOffset: Int = resultLayout.getLineForOffset(endOffset)
        // The same clamping applies to the end, using the line end.
        if (((lineForEndOffset) != line)) {
            lastValidLine = if ((line >= lineCount)) {
                resultLayout.getLineEnd(lineCount - 1, false)
            } else {
                resultLayout.getLineEnd(line, false)
            }
            endOffset = lastValidLine
        }
        val flag3: Boolean = if ((((anchor) == startOffset))) {
            true
        } else {
            (anchor) == endOffset
        }
        // When the anchor already sits on one edge of the word, the other edge is returned so the
        // selection keeps a nonzero width.
        return if ((flag3)) {
            if ((anchor) == startOffset) {
                state.anchorForOffset(endOffset)
            } else {
                state.anchorForOffset(startOffset)
            }
        } else {
            // Exactly one of "moving the start handle" and "handles crossed" flips the test. Then
            // offset must be strictly past endOffset to pick the end.
            val useEnd: Boolean = if (flag xor flag2) {
                offset > endOffset
            } else {
                offset >= startOffset
            }
            state.anchorForOffset(if (useEnd) endOffset else startOffset)
        }
    }
}

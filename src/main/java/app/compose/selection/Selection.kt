package app.compose.selection

import androidx.compose.ui.text.style.ResolvedTextDirection

/**
 * handlesCrossed is true when start sits after end in the text, so start and end are not always in
 * text order.
 */
internal data class Selection(
    val start: AnchorInfo,
    val end: AnchorInfo,
    /**
     * If false, the start anchor refers to the start of the selection, and the end anchor
     * refers to the end of the selection.
     */
    val handlesCrossed: Boolean
) {
    /**
     * One end of a selection: a character offset, its text direction, and the selectable holding
     * it.
     */
    data class AnchorInfo(
        val direction: ResolvedTextDirection,
        val offset: Int,
        val selectableId: Long
    )
}

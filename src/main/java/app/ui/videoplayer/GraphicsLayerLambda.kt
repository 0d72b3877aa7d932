/*
 * Sets graphicsLayer values on N_2, choosing one of two behaviors by classId. For classId 0, state
 * must be an i0_2<Boolean>; for any other value it must be a PanelState, or the cast throws.
 */
package app.ui.videoplayer

import M.i0_2
import app.ui.panel.PanelState
import e0.N_2

public class GraphicsLayerLambda(
    private val classId: Int,
    private val state: Any,
    private val showDuringPlayback: Boolean
) : Function1<N_2, Unit> {
    override fun invoke(graphicsLayerScope: N_2) {
        // One class serves two graphicsLayer blocks, picked by classId
        when (classId) {
            0 -> {
                val isPlaying = (state as i0_2<Boolean>).value
                val shouldBeFullAlpha = isPlaying && showDuringPlayback
                graphicsLayerScope.b(if (shouldBeFullAlpha) 1.0f else 0.0f)
            }
            else -> {
                val panelState = state as PanelState
                // For example, with showDuringPlayback true and the panel inactive, A gets d of
                // the offset and g gets 0.
                graphicsLayerScope.A(
                    if (showDuringPlayback && panelState.isActive()) 0f else d0.c_2.d(panelState.offset.current())
                )
                graphicsLayerScope.g(
                    if (!showDuringPlayback || panelState.isActive()) d0.c_2.e(panelState.offset.current()) else 0f
                )
            }
        }
    }
}

/*
 * Reads the tiles vertical alignment setting once, maps it to a TileGravity and stores the result
 * as the view model's initialTilesGravity. GravityFlow wraps the settings flow. Its
 * GravityCollector converts each emitted alignment and forwards it downstream.
 */
package app.mainlist

import com.evbetro.common.data.settings.VerticalAlignment
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class InitialTilesGravityCoroutine(
    private val model: MainListFragmentViewModel
) {
    suspend fun invokeSuspend() {
        val gravityFlow = GravityFlow(model.settingsRepository.tilesVerticalAlignment)
        // first() takes only the first mapped value and then ends collection of the settings flow.
        model.initialTilesGravity = gravityFlow.first()
    }

    // Maps the vertical alignment setting to the matching tile gravity.
    class GravityFlow(
        private val upstream: Flow<VerticalAlignment>
    ) : Flow<TileGravity> {
        override suspend fun collect(collector: FlowCollector<TileGravity>) {
            upstream.collect(GravityCollector(collector))
        }

        class GravityCollector(
            private val downstream: FlowCollector<TileGravity>
        ) : FlowCollector<VerticalAlignment> {
            override suspend fun emit(value: VerticalAlignment) {
                // The when has no else branch, so adding a VerticalAlignment constant without a
                // mapping here fails to compile.
                val mapped = when (value) {
                    VerticalAlignment.TOP -> TileGravity.TOP
                    VerticalAlignment.CENTER -> TileGravity.CENTER
                    VerticalAlignment.BOTTOM -> TileGravity.BOTTOM
                }
                downstream.emit(mapped)
            }
        }
    }
}

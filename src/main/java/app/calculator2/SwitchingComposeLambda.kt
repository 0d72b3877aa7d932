/*
 * Acts as a recompose callback that calls one of two composables again with its stored arguments:
 * kind 0 calls showResultItem, and any other kind calls SubcomposeLayout, with the three arguments
 * cast to that call's types.
 */
package app.calculator2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import model.ResultItem

/** Recompose callback shared by two composables; [kind] selects the one that is called again. */
class SwitchingComposeLambda(
    val argA: Any?,
    val argB: Any?,
    val argC: Any?,
    val n: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        when (kind) {
            0 -> {
                // Sets bit 0 of the stored flags, so n = 6 passes 7.
                val c = n or 1
                CalculatorScreens.showResultItem(argA as String, argB as String, argC as ResultItem, composer, c)
            }

            else -> {
                // Sets the same bit, then also runs the value through updateChangedFlags before
                // SubcomposeLayout receives it.
                val c = updateChangedFlags(n or 1)
                @Suppress("UNCHECKED_CAST")
                SubcomposeLayout(
                    argA as SubcomposeLayoutState,
                    argB as Modifier,
                    argC as SubcomposeMeasureScope.(Constraints) -> MeasureResult,
                    composer,
                    c
                )
            }
        }
    }
}

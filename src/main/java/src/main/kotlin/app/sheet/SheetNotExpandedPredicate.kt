/*
 * Returns true for every sheet value except Expanded, so Hidden and HalfExpanded both count as not
 * expanded.
 */
package app.sheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
object SheetNotExpandedPredicate : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(p1: ModalBottomSheetValue): Boolean {
        return p1 != ModalBottomSheetValue.Expanded
    }
}

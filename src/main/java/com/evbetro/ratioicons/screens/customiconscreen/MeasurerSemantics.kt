/*
 * Serves as a semantics block. Each call sets the receiver's designInfoProvider to the wrapped
 * ConstraintLayout measurer, so the measurer supplies the design info for that layout.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class MeasurerSemantics(private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}

/*
 * Semantics block that sets a fixed "Get started" content description on whatever element it is
 * attached to, and nothing else.
 */
package onboarding.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics for the "Get started" element.
 */
object GetStartedSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(hook: SemanticsPropertyReceiver) {
        hook.contentDescription = "Get started"
    }
}

package app.modifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Body of a `composed` modifier: a clickable without indication. The receiver is not used.
class ComposedClickable(private val enabled: Boolean, private val label: String, private val onClick: () -> Unit) {
    @Composable
    operator fun invoke(composedModifier: Modifier): Modifier {
        // Remembered so the same source survives recomposition; a fresh one on each pass would
        // drop ongoing press state.
        val interactionSource = remember { MutableInteractionSource() }
        // A null indication means no ripple or highlight is drawn.
        return Modifier.clickable(interactionSource, null, enabled, label, onClick = onClick)
    }
}

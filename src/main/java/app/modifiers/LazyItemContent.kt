package app.modifiers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Maps the unbounded item index back onto the real item count.
class LazyItemContent(private val count: Int, private val changed: Int, private val content: @Composable LazyItemScope.(Int) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // With zero items nothing is drawn, which also avoids a modulo by zero.
        if (count > 0) {
            // Example: with count 5, index 12 shows item 2.
            content(scope, index % count)
        }
    }
}

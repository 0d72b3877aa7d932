package app.ui.attachment

import app.feature.calculator.Operation

// Shared click handler: `kind` selects which value is passed to `onAction`.
class ItemActionDispatch(
    private val kind: Int,
    private val onAction: (Nothing) -> Unit
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The cast is unchecked, so the value's type is only tested once the callback uses it.
        val action = onAction as (Any) -> Unit
        when (kind) {
            // Only kind 0 sends DELETE. Every other value, negatives included, sends
            // Operation.MULTIPLY.
            0     -> action(ItemAction.DELETE)
            else  -> action(Operation.MULTIPLY)
        }
    }
}

package ui.search.field

import androidx.compose.foundation.text.KeyboardActionScope

/**
 * Keyboard-action handler that ignores its scope; SearchField's default onKeyboardAction.
 */
internal object NoOpTextStateLambda : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {}
}

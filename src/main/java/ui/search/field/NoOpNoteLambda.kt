package ui.search.field

import androidx.compose.ui.focus.FocusState

/**
 * Focus handler that ignores every FocusState; SearchField's default onFocusChanged.
 */
internal object NoOpNoteLambda : Function1<FocusState, Unit> {
    override fun invoke(event: FocusState) {}
}

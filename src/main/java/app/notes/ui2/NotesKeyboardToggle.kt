package app.notes.ui2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState as i0_2
import notes.ui.NotesCardUiState

/**
 * Toggles the soft keyboard when the notes card state requires it to be open.
 */
fun toggleNotesKeyboard(context: Context, editingState: i0_2<NotesCardUiState>) {
    if (editingState.value.isKeyboardOpenRequired) {
        // The safe cast gives null if the service is unavailable, and the toggle is then skipped.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // This toggles, so a keyboard that is already shown can be hidden instead of shown.
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
}

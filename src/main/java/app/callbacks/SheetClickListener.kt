/*
 * Handles clicks for bottom sheet dialogs: type 0 dismisses a RenameBottomSheet, and any other
 * type records the continue click in ConversationsIntroDialog's view model and then hands
 * ContinueClickedCoroutine to BuildersKt.c. The receiver is declared as BottomSheetDialogFragment
 * but is cast to the concrete sheet in each branch.
 */
package app.callbacks

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import conversations.ContinueClickedCoroutine
import conversations.ConversationsIntroDialog
import coroutines.BuildersKt
import scopes.ViewModelScopeKt

class SheetClickListener(
    val receiver: BottomSheetDialogFragment?,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val sheet = receiver as RenameBottomSheet
                sheet.dismiss()
            }
            else -> {
                val dialog = receiver as ConversationsIntroDialog
                val vm = dialog.viewModel
                // Retry until the state update is not overwritten by a concurrent writer.
                do {
                    val state = vm.state.value
                } while (!vm.state.compareAndSet(state, state.copy(continueClicked = true, step = 3)))
                // Runs only after the state write has succeeded, so the coroutine already sees
                // continueClicked as true.
                BuildersKt.c(
                    ViewModelScopeKt.getViewModelScope(vm), null, null,
                    ContinueClickedCoroutine(vm, null), 3
                )
            }
        }
    }
}

/*
 * Records a decline in the shared onboarding state and then starts the decline action in the view
 * model's scope.
 */
package app.conversations.setup

import android.view.View
import androidx.lifecycle.viewModelScope
import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Updates the onboarding state for a decline and then launches the decline action.
 */
internal class OnboardingDismissClickListener(private val dialog: ConversationsEnableDialog) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val vm = dialog.viewModel.value as ConversationsOnboardingViewModel

        // The state is updated synchronously before the coroutine launches, so the UI shows
        // conversations as off and dialog state 3 at once, however long declineConversations
        // takes.
        vm.uiState.update {
            it.copy(
                isConversationsEnabled = false,
                dialogState = 3,
            )
        }
        vm.viewModelScope.launch { vm.declineConversations() }
    }
}

package app.conversations.setup

import android.view.View
import androidx.lifecycle.viewModelScope
import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel
import kotlinx.coroutines.launch

/**
 * Launches the enable action of the onboarding view model in its scope.
 */
internal class OnboardingStartClickListener(private val dialog: ConversationsEnableDialog) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Throws ClassCastException if the dialog's view model is not a
        // ConversationsOnboardingViewModel.
        val vm = dialog.viewModel.value as ConversationsOnboardingViewModel
        vm.viewModelScope.launch { vm.enableConversations() }
    }
}

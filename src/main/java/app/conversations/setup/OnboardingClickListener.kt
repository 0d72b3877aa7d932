package app.conversations.setup

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Launches the disable action of the shared onboarding view model in its scope.
 */
internal class OnboardingClickListener(private val fragment: ConversationsDisableDialog) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val vm = fragment.onboardingViewModel.value
        // Launched in the shared view model's scope, so it is cancelled when that view model is
        // cleared, not when this dialog goes.
        vm.viewModelScope.launch { vm.disableConversations() }
    }
}

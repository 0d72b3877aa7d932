/*
 * Runs one of three deferred view changes selected by an integer code, casting target to the type
 * each branch needs. Code 0 shows a permission info sheet and code 1 hides a categorizer item's
 * radio button. Any other code reveals a conversation's message list.
 */
package app.ui.deferred

import android.view.View
import app.onboarding4.OnboardingEndAction
import app.ui.categorizer.CategorizerItem
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView

class ViewStateRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> showPermissionInfo()
            1 -> hideCategorizerRadioButton()
            else -> transitionToFullOpacity()
        }
    }

    /**
     * The result of createInfo is run at once on the calling thread rather than posted.
     */
    private fun showPermissionInfo() {
        (target as PermissionsSettingsFragment).createInfo(
            2131887163,
            null,
            2131887187,
            2131887171
        ).run()
    }

    private fun hideCategorizerRadioButton() {
        (target as CategorizerItem).binding.categorizerItemRadioButton.setVisibility(View.GONE)
    }

    /**
     * Hides the loading views and fades the message list in from alpha 0 over 100 ms. The alpha is
     * set to 0 before the list becomes visible, so it never shows at full opacity first.
     * OnboardingEndAction(1) runs when the fade ends.
     */
    private fun transitionToFullOpacity() {
        val view = target as ConversationView
        view.loadingView.setVisibility(View.GONE)
        view.loadingLabel.setVisibility(View.GONE)
        view.messageList.setAlpha(0.0f)
        view.messageList.setVisibility(View.VISIBLE)
        view.messageList.animate().alpha(1.0f).setDuration(100).withEndAction(OnboardingEndAction(1))
    }
}

/*
 * Runs one of six deferred actions chosen by an integer code, casting target to the type its
 * branch needs. The actions are a permission info sheet, an alarm callback, a root-setting toggle,
 * a status-view hide and a menu entrance animation. Any code other than 0 to 4 animates the menu
 * in.
 */
package app.ui.deferred

import Zk.X_2
import android.view.View
import androidx.lifecycle.viewModelScope
import app.root2.Root2SettingsFragment
import app.ui.actions.AlarmSlot
import app.ui.menu.AnimatedMenuView
import app.utils.Interpolators
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView
import com.vungle.ads.L_2
import kotlinx.coroutines.launch

class MultiActionRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> (target as PermissionsSettingsFragment).createInfo(2131887163, null, 2131887210).run()
            1 -> (target as AlarmSlot).callback?.run()
            2 -> toggleRoot2Setting()
            3 -> L_2.b.b(target as L_2)
            4 -> (target as ConversationView).statusView.setVisibility(View.GONE)
            else -> animateMenuIn()
        }
    }

    private fun toggleRoot2Setting() {
        val viewModel = (target as Root2SettingsFragment).viewModel
        // The new value is the inverse of the current state. It is computed before launch, so the
        // coroutine writes that fixed value in the view model's scope with context X_2.c.
        val enabled = !viewModel.state.enabled.value
        viewModel.viewModelScope.launch(X_2.c) {
            viewModel.setRootEnabled(enabled)
        }
    }

    private fun animateMenuIn() {
        val menu = target as AnimatedMenuView
        menu.setAlpha(0.0f)
        menu.animate().setDuration(100).alpha(1.0f).start()
        // The menu fades from alpha 0 to 1 over 100 ms while its items slide in.
        val childCount = menu.itemsContainer.getChildCount()
        for (i in 0..<childCount) {
            val child: View = menu.itemsContainer.getChildAt(i)
            // Lower items start further down so they slide in staggered
            val offset = menu.itemsContainer.getChildCount() - i
            // Child i starts (childCount - i) of its own heights below its place. With 3 children,
            // the offsets are 3, 2 and 1 heights. Each child slides to 0 over 300 ms.
            child.setTranslationY((child.getHeight() * offset).toFloat())
            child.animate().translationY(0.0f).setInterpolator(Interpolators.DEFAULT).setDuration(300).start()
        }
    }
}

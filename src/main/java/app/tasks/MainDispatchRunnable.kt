/*
 * Dispatches one of six deferred actions by type: delegating to DelayMetCommandHandler.c or c32.g,
 * collapsing the supported-apps section in the conversations setup view model, re-pinning header
 * conversations, and showing an about dialog before completing an about fragment. The secondary
 * constructor ignores both of its ints and always builds a type-2 instance.
 */
package app.tasks

import app.base.fragment.AboutSettingsFragment
import androidx.appcompat.app.AppCompatActivity
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import com.evbetro.kotlintree.ui.views.HeaderView
import com.daldatia.ui.onboarding.setup.HeaderTop
import com.yandex.mobile.ads.impl.c32
import com.zipoapps.premiumhelper.util.g_2
import app.conversations.setup.ConversationsSetupDialog
import app.conversations.setup.SupportedAppsClickedContinuation
import coroutines.BuildersKt
import scopes.ViewModelScopeKt

class MainDispatchRunnable(val receiver: Any?, val type: Int) : Runnable {

    /**
     * The two int parameters are dropped, so every HeaderView built this way runs branch 2.
     */
    constructor(headerView: HeaderView, ignored: Int, ignoredToo: Int) : this(headerView, 2)

    override fun run() {
        when (type) {
            0 -> DelayMetCommandHandler.c(receiver as DelayMetCommandHandler)
            1 -> {
                val setupDialog = receiver as ConversationsSetupDialog
                val vm = setupDialog.viewModel
                // Retry until the state update is not overwritten by a concurrent writer.
                do {
                    val state = vm.state.value
                } while (!vm.state.compareAndSet(state, state.copy(supportedAppsCollapsed = true)))
                BuildersKt.c(
                    ViewModelScopeKt.getViewModelScope(vm), null, null,
                    SupportedAppsClickedContinuation(vm, null), 3
                )
            }
            2 -> {
                // Only checks the receiver's type; there is nothing else to do.
                receiver as HeaderView
            }
            3 -> {
                val list = receiver as HeaderTop
                list.unpinConversations(false)
                list.pinConversations(false)
            }
            4 -> c32.g(receiver as c32)
            else -> {
                val fragment = receiver as AboutSettingsFragment
                // When the fragment has no activity, or the activity is not an AppCompatActivity,
                // the dialog is skipped but complete() still runs.
                val activity = fragment.activity as? AppCompatActivity
                if (activity != null) {
                    val title = activity.getString(2131887261)
                    g_2.e(activity, title, activity.getString(2131887262))
                }
                fragment.complete()
            }
        }
    }
}

/*
 * Runs one of several deferred actions chosen by an integer kind, casting its two untyped
 * arguments to the types that branch expects. A mismatch between kind and argument types surfaces
 * as a ClassCastException only when run is called, not at construction.
 */
package app.conversations.setup

import androidx.lifecycle.viewModelScope
import app.bindings.SettingsBinding
import app.bindings.SwitchItemBinding
import app.model.Conversation
import app.views.viewCoroutineScope
import com.applovin.exoplayer2.d.g_2
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.kotlintree.ui.messagingservices.MessagingServiceSettingView
import com.google.android.exoplayer2.drm.e_2
import com.yandex.mobile.ads.impl.ha_2
import com.yandex.mobile.ads.impl.ja_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ActionRunnable(
    val kind: Int,
    val arg1: Any,
    val arg2: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val dialog = arg1 as ConversationsSetupDialog
                val dialogSettingsBinding = arg2 as SettingsBinding
                val viewModel = dialog.getViewModel()
                // The new value inverts the switch's current state; for example, a switch showing
                // checked yields false.
                val checked = !dialogSettingsBinding.notifySwitch.isChecked
                // UI state is updated on the calling thread first, and the setting is then written
                // on the IO dispatcher, so the UI shows the choice while the write is pending.
                viewModel._uiState.update { it.copy(isRatioNotifsEnabled = checked) }
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.ratioNotifsSwitchChange(checked)
                }
            }
            1 -> {
                val service = arg1 as MessagingServiceSettingView
                val binding = arg2 as SwitchItemBinding
                val scope = viewCoroutineScope(service)
                // bindSettings is a suspend call, so it needs a coroutine scope, obtained from
                // viewCoroutineScope for this view.
                scope.launch { service.bindSettings(binding) }
            }
            2 -> g_2.a_2.a(arg1 as g_2.a_2, arg2 as g_2)
            3 -> {
                val repository = arg1 as ConversationsRepository
                val conversation = arg2 as Conversation
                // A conversation whose id is -100 is skipped; any other id goes to the dao's save.
                if (conversation.id != -100L) {
                    repository.dao.save(conversation)
                }
            }
            4 -> ja_2.b(arg1 as ja_2, arg2 as ha_2)
            else -> {
                // Any kind outside 0 to 4 lands here, negative values included.
                val a = arg1 as e_2.a_2
                val c0 = a.a
                val c1 = a.b
                val task = arg2 as e_2
                task.A(c0, c1)
            }
        }
    }
}

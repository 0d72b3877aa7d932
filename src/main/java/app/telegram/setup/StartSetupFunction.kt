/*
 * Waits in the background for the client connection to settle, then flags the UI state to show the
 * setup dialog. invoke returns at once, and the work runs in the view model's scope, so clearing
 * the view model cancels the wait.
 */
package app.telegram.setup

import androidx.lifecycle.viewModelScope
import com.evbetro.tree.telegram.setup.presentation.viewmodel.TelegramSetupViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class StartSetupFunction(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        val vm = receiver as TelegramSetupViewModel

        vm.viewModelScope.launch(Dispatchers.Default)
        {
            val tdManager = vm.client.tdClient
            // Suspends until the state emits anything other than Connecting; if it stays
            // Connecting, the coroutine waits until the scope is cancelled.
            tdManager.state
                .filter {it != TdConnectionState.Connecting }
                .first()
            with((vm.uiStateFlow)) {
                // Re-reads the value and retries compareAndSet until no other writer changed the
                // state in between, so their updates are kept.
                while (true) {
                    val value = this.value
                    if (compareAndSet(
                            value,
                            value.copy(
                                showDialog = true
                            )
                        )
                    ) break
                }
            }
        }
    }
}

/*
 * Runs one of three handlers on a target chosen at construction. Branch 0 submits text to the
 * Telegram setup view model, branch 1 applies a size to a popup, and any other branch clears a
 * serial descriptor's annotations.
 */
package app.conversations.setup

import androidx.lifecycle.viewModelScope
import com.evbetro.kotlintree.ui.conversationssetup.TelegramSetupViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Single-argument callback; [branch] selects which of the handlers runs on [target].
 */
internal class TelegramSetupLambda(
    private val target: Any,
    private val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            // Auth state is refreshed before the submit coroutine is launched, and a value that is
            // not a String throws ClassCastException.
            0 -> {
                val text = value as String
                val viewModel = target as TelegramSetupViewModel
                viewModel.refreshAuthState()
                viewModel.viewModelScope.launch { viewModel.submitInput(text) }
            }

            1 -> {
                val size = value as O0.m_2
                val popup = target as S0.F_2
                // The size is stored on the popup before m is called on it.
                popup.popupContentSize = size
                popup.m()
            }

            else -> {
                // The value must be a ClassSerialDescriptorBuilder, and its annotations are
                // replaced with an empty list.
                val builder = value as ClassSerialDescriptorBuilder
                target as ml.b_2
                builder.annotations = emptyList()
            }
        }
    }
}

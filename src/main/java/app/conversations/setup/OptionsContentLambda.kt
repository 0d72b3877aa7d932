/*
 * Adapts the fragment's codeScreen call to a Composer-and-flags function, capturing the fragment,
 * UI state and id when constructed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.conversations.setup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.evbetro.kotlintree.ui.conversationssetup.TelegramSetupBottomSheetFragment
import com.evbetro.kotlintree.ui.conversationssetup.TelegramSetupUiState

public class OptionsContentLambda(
    private val receiver: TelegramSetupBottomSheetFragment,
    private val state: TelegramSetupUiState,
    private val id: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changedFlags are ignored; the stored id with bit 0 set is passed through
     * updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changedFlags: Int) { receiver.codeScreen(state, composer, updateChangedFlags(id or 1)) }
}

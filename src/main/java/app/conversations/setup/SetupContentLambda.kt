/*
 * Picks one of three composable calls by id, casting the untyped receiver and content captured at
 * construction to the types that branch needs. The secondary constructor fixes id at 0 and content
 * at DefaultContent, so instances built through it always render the fragment's header.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.conversations.setup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.chat.message.ThreadRow
import app.compat.DefaultContent
import app.thread.ThreadWithLastMessage
import app.ui.WeatherCardConfigContent
import com.evbetro.kotlintree.ui.conversationssetup.TelegramSetupBottomSheetFragment
import com.daldatia.feature.root.cards.weather.viewmodel.WeatherCardConfigViewModel

public class SetupContentLambda(
    private val changed: Int,
    private val receiver: Any,
    private val content: Any,
    private val id: Int,
) : Function2<Composer, Int, Unit> {

    public constructor(receiver: TelegramSetupBottomSheetFragment, changed: Int) :
        this(changed, receiver, DefaultContent, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags are ignored in every branch. A receiver or content of the
        // wrong type for the id fails with ClassCastException at the cast.
        when (id) {
            0 -> (receiver as TelegramSetupBottomSheetFragment).header(composer, updateChangedFlags(changed or 1))
            // Unlike the other two branches, this one passes changed or 1 directly, without
            // updateChangedFlags.
            1 -> WeatherCardConfigContent((receiver as WeatherCardConfigViewModel), content as Function0<Unit>, composer, changed or 1)
            else -> ThreadRow(receiver as Modifier, content as ThreadWithLastMessage, composer, updateChangedFlags(changed or 1))
        }
    }
}

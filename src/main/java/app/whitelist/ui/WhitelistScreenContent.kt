/*
 * Draws the whitelist screen: a header with a title and description, followed by a lazy column of
 * the state's applications. The click handler is passed unchanged down to each row's switch.
 */
package app.whitelist.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.fragment.NotificationUtils
import app.fragment.WhiteListState
import com.evbetro.tree.presentation.whitelist.ToggleApplicationReference
import com.zipoapps.premiumhelper.util.l_2

class WhitelistScreenContent(
    private val state: WhiteListState,
    private val onItemClick: ToggleApplicationReference
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val layoutModifier = Modifier
            .fillMaxWidth(1.0F)
            .padding(top = 36.dp)

        // The column holds only the header. The list is emitted after it as a sibling, not inside
        // it.
        Column(
            modifier = layoutModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderText(
                modifier = Modifier.fillMaxWidth(1.0F),
                title = NotificationUtils.stringResource(composer, R.string.whitelist_title),
                description = NotificationUtils.stringResource(composer, R.string.whitelist_description)
            )
        }

        LazyColumn(
            modifier = l_2.e(l_2.d(Modifier.fillMaxWidth(1.0F))),
            contentPadding = PaddingValues(16.dp),
            content = WhitelistListBuilder(state, onItemClick)
        )
    }
}

/*
 * Draws one selectable app row for a lazy list. It is built once with the app list, scroll state,
 * selection model and toggle callback, then invoked per index from an item scope. A tap vibrates
 * and reports the app, with its current selection state, to the callback, and the radio shows that
 * same state read from the model.
 */
package onboarding.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel
import app.widget.icon.IconSource
import listitems.RadioRow
import listitems.RowType
import modifiers.scrollItemEffect
import app.onboarding.coroutines.OnBoardingState
import theme.ItemBackground

class AppListItemsContent(
    private val apps: List<CustomDrawerViewModel.DefaultDrawerItem>,
    private val scrollState: LazyListState,
    private val model: OnBoardingState,
    private val hapticFeedback: HapticFeedback,
    private val onToggleApp: (CustomDrawerViewModel.DefaultDrawerItem, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        // index must be a valid position in apps, or this lookup throws.
        val me = apps[index]
        // Order matters here: background and clip come before clickable so the ripple stays inside
        // the rounded shape, and padding comes last so the padded margin is still part of the
        // clickable area.
        val itemModifier = Modifier
            .scrollItemEffect(scrollState, index)
            .background(ItemBackground, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)

                // Toggle Selected
                onToggleApp(me, model.isAppSelected(me))
            })
            .padding(8.dp)

        RadioRow(itemModifier,
            title = me.label,
            icon = IconSource.Resource(me.icon),
            tintIcon = true,
            selected = model.isAppSelected(me),
            type = RowType.RADIO
        )
    }
}

/*
 * Emits one lazy-list item for each drawer in the state and draws it with CustomDrawerItem. Each
 * row gets the shared list state, the haptic handle and the toggle callback.
 */
package onboarding.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.onboarding.coroutines.OnBoardingState
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel

fun LazyListScope.CustomDrawerListContent(
    state: OnBoardingState,
    onSelected: (CustomDrawerViewModel.DefaultDrawerItem, Boolean) -> Unit,
    lazyState: LazyListState,
    hapticFeedback: HapticFeedback
) {
    // Drawer ids are the keys, so a row keeps its identity and remembered state when drawers
    // reorder. The ids must be unique within state.drawers.
    items(
        items = state.drawers,
        key = { it.id }
    ) { item ->
        CustomDrawerItem(
            item = item,
            lazyState = lazyState,
            state = state,
            hapticFeedback = hapticFeedback,
            onSelected = onSelected
        )
    }
}

/*
 * Wraps the drawer rows in a LazyColumn that fills the space it is given. It has 48 dp top and 16
 * dp bottom padding outside the scroll area, 32 dp side padding inside it, and 8 dp between rows.
 */
package onboarding.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.dp
import app.onboarding.coroutines.OnBoardingState
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel

@Composable
fun CustomDrawerPanelContent(
    lazyState: LazyListState,
    state: OnBoardingState,
    hapticFeedback: HapticFeedback,
    onSelected: (CustomDrawerViewModel.DefaultDrawerItem, Boolean) -> Unit
) {
    // Padding on the modifier shrinks the viewport itself, while contentPadding only insets the
    // scrolled rows. Rows therefore scroll up to the 48 dp line but keep their 32 dp side inset.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 48.dp, bottom = 16.dp),
        state = lazyState,
        contentPadding = PaddingValues(start = 32.dp, end = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The column's own lazyState and the haptic handle are passed to each row, along with the
        // toggle callback taken from the caller.
        CustomDrawerListContent(
            state = state,
            onSelected = onSelected,
            lazyState = lazyState,
            hapticFeedback = hapticFeedback
        )
    }
}

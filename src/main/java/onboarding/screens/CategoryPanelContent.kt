/*
 * Shows the category rows in a LazyColumn scrolled by the caller's LazyListState. The column has
 * 32 dp side padding and 8 dp gaps, and the rows are centred vertically when they are shorter than
 * the column.
 */
package onboarding.screens

import C.u_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.onboarding.coroutines.OnBoardingState
import app.ui.buttons.CategoryEntry
import org.joda.time.DateTime

@Composable
fun CategoryPanelContent(
    lazyState: LazyListState,
    state: OnBoardingState,
    onSelected: (CategoryEntry) -> Unit,
    closeDrawer: (CategoryEntry, DateTime) -> Unit
) {
    // The same lazyState drives this column and is also passed to every row, so rows read the
    // scroll state that this column updates.
    LazyColumn(
        modifier = u_2.a(Modifier),
        state = lazyState,
        contentPadding = PaddingValues(horizontal = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically)
    ) {
        // The rows come from the LazyListScope extension, which reads state.wallpapers on every
        // composition of this block.
        CategoryListContent(
            state = state,
            lazyState = lazyState,
            onSelected = onSelected,
            closeDrawer = closeDrawer
        )
    }
}

/*
 * Draws one category row by passing the entry at index, the shared list state and the state's
 * initialDrawers to LineItemWithTimer, with onToggle given as its closeDrawer. The index must lie
 * within items, or items[index] throws.
 */
package onboarding.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.onboarding.coroutines.OnBoardingState
import app.ui.buttons.CategoryEntry
import org.joda.time.DateTime

@Composable
fun CategoryItemContent(
    items: List<CategoryEntry>,
    index: Int,
    lazyState: LazyListState,
    state: OnBoardingState,
    onSelected: (CategoryEntry) -> Unit,
    onToggle: (CategoryEntry, DateTime) -> Unit
) = LineItemWithTimer(
    lazyState,
    index,
    items[index],
    state.initialDrawers,
    onSelected = onSelected,
    closeDrawer = onToggle
)

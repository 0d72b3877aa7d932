/*
 * Adds one lazy-list item for each entry in the state's wallpapers and draws it through
 * CategoryItemContent, which gets the whole list and the index, not the entry itself.
 */
package onboarding.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import app.onboarding.coroutines.OnBoardingState
import app.ui.buttons.CategoryEntry
import org.joda.time.DateTime

fun LazyListScope.CategoryListContent(
    state: OnBoardingState,
    lazyState: LazyListState,
    onSelected: (CategoryEntry) -> Unit,
    closeDrawer: (CategoryEntry, DateTime) -> Unit
) {
    // Keys come from ItemKeySelector, which uses each entry's label, so labels must be unique
    // within wallpapers, since LazyColumn rejects duplicate keys.
    itemsIndexed(
        items = state.wallpapers,
        key = ItemKeySelector.instance
    ) { index, _ ->
        CategoryItemContent(
            items = state.wallpapers,
            index = index,
            lazyState = lazyState,
            state = state,
            onSelected = onSelected,
            onToggle = closeDrawer
        )
    }
}

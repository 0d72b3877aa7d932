/*
 * Lays out the given threads in a horizontal lazy row of thread cards, and a click on any card
 * passes its model back through onPreviewClicked.
 */
package app.chat.message

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model3.ThreadModel

@Composable
fun ThreadList(
    modifier: Modifier = Modifier,
    selectedThreads: List<ThreadModel>,
    onPreviewClicked: (ThreadModel) -> Unit,
) {

    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Items are keyed by id, so each id must be unique; LazyRow throws on duplicate keys.
        items(
            items = selectedThreads,
            key = { it.id },
            itemContent = {
                ThreadCard(
                    name = it.name,
                    preview = it.preview,
                    onClick = {
                        onPreviewClicked(it)
                    }
                )
            }
        )

    }
}

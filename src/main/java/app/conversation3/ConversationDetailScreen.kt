/*
 * Draws a conversation screen with a top bar showing the contact's name, number and thread icons,
 * above a lazily built list of messages. The screen turns the app's insets into padding: the top
 * edge goes on the whole column and the bottom edge goes inside the list. One scroll state is
 * shared by the list and two effects. Both effects animate to the last message, one when the
 * keyboard opens and one when the message count changes. The click callbacks are passed unchanged
 * to the top bar and to each message item.
 */
package app.conversation3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zipoapps.premiumhelper.util.l_2
import message.Message
import theme.LocalAppInsets
import theme.bottomInset
import theme.topInset
import topbar.ConversationDetailTopBar
import valnora.state.ValnoRaViewState

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ConversationDetail(
    uiState: ValnoRaViewState,
    onBackClick: () -> Unit,
    onMessageClick: (Message) -> Unit,
    onMessageLongClick: (Message) -> Unit,
    onMessageActionClick: (Message) -> Unit,
    onActionClick: () -> Unit
) {
    val listState = rememberLazyListState()
    // union keeps the larger value on each side, so the top is at least topInset even if the app
    // insets report less.
    val insets = LocalAppInsets.current.insets
        .union(WindowInsets(top = topInset.value))
    val imeVisible = WindowInsets.isImeVisible
    // While the keyboard is shown, the bottom inset reserves room for it
    val padding = if (imeVisible) {
        // add sums the insets, while union with bottomInset raises the bottom edge to at least
        // that value. For example, a 24dp app inset and a larger bottomInset yield the larger one.
        insets.add(WindowInsets(left = 16.dp, right = 16.dp))
            .union(WindowInsets(bottom = bottomInset.value))
            .asPaddingValues()
    } else {
        // Without the keyboard, the bottom padding is just the app insets' bottom edge.
        insets.add(WindowInsets(left = 16.dp, right = 16.dp))
            .asPaddingValues()
    }

    // Keeps the last message visible when the keyboard opens
    LaunchedEffect(imeVisible) {
        // The guard is needed because lastIndex is -1 for an empty list, which is not a valid
        // scroll target.
        if (imeVisible && uiState.messages.isNotEmpty()) {
            listState.animateScrollToItem(uiState.messages.lastIndex)
        }
    }

    Column(
        modifier = l_2.d(Modifier.fillMaxSize())
            .padding(horizontal = 16.dp)
            .padding(top = padding.calculateTopPadding() + 8.dp)
    ) {
        val thread = uiState.thread
        val contact = thread?.contact
        // The lambda is remembered on onBackClick, so the top bar gets the same instance on
        // recomposition until the callback changes.
        ConversationDetailTopBar(
            null,
            contact?.name,
            contact?.number,
            thread?.icons ?: emptyList(),
            onActionClick,
            remember(onBackClick) { { onBackClick() } }
        )
        LazyColumn(
            modifier = l_2.d(Modifier),
            state = listState,
            contentPadding = PaddingValues(top = 8.dp, bottom = padding.calculateBottomPadding()),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            items(uiState.messages) { message ->
                MessageItem(message, onMessageClick, onMessageLongClick, onMessageActionClick)
            }
        }

        // Scrolls to the latest message whenever the number of messages changes
        LaunchedEffect(uiState.messages.size) {
            if (uiState.messages.isNotEmpty()) {
                listState.animateScrollToItem(uiState.messages.lastIndex)
            }
        }
    }
}

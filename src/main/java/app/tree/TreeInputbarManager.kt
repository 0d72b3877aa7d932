/*
 * Builds the input bar's menu items and turns item clicks into tree actions. The items flow
 * recomputes whenever the conversation id changes, whether the conversation screen is showing
 * changes, or the stored tags change. It then loads either the open conversation's actions or the
 * tag, archive and conversations entries. Clicks pass through dispatchAction into an unbounded
 * channel exposed as results. requestedId makes repeated loads of the same conversation return
 * nothing.
 */
package app.tree

import android.app.Application
import android.util.Log
import app.callbacks3.ScreenType
import app.callbacks3.TreeAction
import app.conversation.action.ActionListBuilder
import app.inputbar.MenuItem
import app.inputbar.ActionLabel
import app.util.listeners.ListenerRegistry
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class TreeInputbarManager(
    val app: Application,
    conversationIds: Flow<Long>,
    private val inputText: MutableStateFlow<String>,
    screens: Flow<ScreenType>) {
    var conversationIdState: MutableStateFlow<Long>? = null
    private val database = ConversationsRepository.getInstance(app)
    private val dataSource = ConversationDataSource(screens)
    private val requestChannel = Channel<Long>()
    val requests = requestChannel.receiveAsFlow()
    /**
     * With unlimited capacity, send never suspends. Because receiveAsFlow fans out, each action
     * reaches just one collector of results.
     */
    private val resultChannel = Channel<TreeAction>(Channel.UNLIMITED)
    val results = resultChannel.receiveAsFlow()
        
    fun setInputbarText(newText: String) {
        Log.d("TreeInputbarManager", "TEST_INPUT setInputbarText() called with: newText = $newText")
        if (inputText.value != newText) {
            inputText.value = newText
        }
    }

    /**
     * distinctUntilChanged keeps items from reloading when the screen switches between two
     * non-conversation screens.
     */
    private val isConversation = ConversationFlow(screens).distinctUntilChanged()

    /**
     * combine waits until all three sources have emitted once. The tag list value is ignored and
     * only triggers a rebuild. Outside the conversation screen, loadedId (-1) is passed, which
     * selects the tag menu.
     */
    val items = combine(
        conversationIds,
        isConversation,
        database.getLiveTags()
    ) { conversationId, isInConversationFragment, _ ->
        loadConversationList(if (isInConversationFragment) conversationId else loadedId)
    }
        .flowOn(Dispatchers.IO)

    /**
     * Adds a disabled "All" item and then one item per stored tag, and reverses the whole list.
     * For example, [All, t1, t2] becomes [t2, t1, All].
     */
    private suspend fun buildTagItems() = buildList<MenuItem> {
        add(
            MenuItem(
                iconRes = null,
                enabled = false,
                title = "",
                label = ActionLabel.TextLabel("All"),
                action = object: Function0<Unit> {
                    override fun invoke() {
                    }
                }
            )
        )
        // Reads only the current snapshot of the tags flow, not later updates.
        database.getLiveTags().first().forEach {
            add(
                MenuItem(
                    iconRes = null,
                    enabled = true,
                    title = it.title,
                    label = ActionLabel.TextLabel("#${it.name}"),
                    action = object: Function0<Unit> {
                        override fun invoke() {
                            // Clicking a tag dispatches a selection that uses that tag's name as
                            // the conversation type.
                            dispatchAction(TreeAction.SelectConversationType(ConversationOptions(it.name)))
                        }
                    }
                )
            )
        }
    }.reversed()

    /**
     * Sentinel id meaning no conversation is open. loadConversationList shows the tag menu for it.
     */
    private val loadedId = -1L
    /**
     * Holds the last id passed to loadConversationList. It starts at Long.MAX_VALUE, so the first
     * load of any other id goes through.
     */
    private var requestedId = Long.MAX_VALUE

    internal fun dispatchAction(action: TreeAction) {
        // Sending from a coroutine in the app scope lets callers dispatch without suspending.
        app.getAppComponent().getScope().launch {
            resultChannel.send(action)
        }
    }

    /**
     * Example: the ids 5, 5, -1, 5 give actions, an empty list, the tag menu, then actions again,
     * because -1 resets requestedId.
     */
    suspend fun loadConversationList(id: Long): List<MenuItem> {
        // A conversation that was already requested yields no new results.
        if (id == requestedId && id != loadedId) return emptyList()
        requestedId = id
        // Only search for actions when a conversation is open.
        if (id != loadedId) {
            // The action list is built on a new thread, and this coroutine suspends until
            // ItemsResultCallback resumes it with the converted menu items.
            val actions = suspendCoroutine { continuation ->
                Thread(ActionListBuilder(app, id, ItemsResultCallback(continuation), ListenerRegistry.getInstance())).start()
            }
            return actions
        } else {
            // The Archive and Conversations entries are appended after the reversed tag items, so
            // they sit at the end of the menu.
            val items = buildTagItems().toMutableList()
            items.add(
                MenuItem(
                    iconRes = R.drawable.ic_vector_archive,
                    enabled = true,
                    title = null,
                    label = ActionLabel.ResourceLabel(R.string.controlbar_show_archive),
                    action = ArchiveClickAction(this)
                )
            )
            items.add(
                MenuItem(
                    iconRes = R.drawable.ic_chats,
                    enabled = true,
                    title = null,
                    label = ActionLabel.TextLabel(
                        app.resources.getString(
                            R.string.breadcrumb_conversations_title,
                            "Conversations"
                        )
                    ),
                    action = ConversationsClickAction(this)
                )
            )
            return items
        }
    }
}

/*
 * Holds the main screen's view model. It builds the tree managers and links them through a few
 * MutableStateFlows made in init, so input text, selection mode, current screen and lock state are
 * each shared by the managers that receive them. Opening a conversation goes through
 * openConversation, which first moves navigation to the conversation screen and then has the
 * conversation manager select the id; bindEntity routes through it too. When the view model is
 * cleared, the lock monitor's receiver and handler looper are torn down before the base class is
 * cleared.
 */
package app.callbacks3

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import app.conversations.list.WelcomeConversation
import app.main.insets.MainScreenInsets
import app.messages.sync.TelegramMessagesProcessor
import app.tree.ScreenLockMonitor
import app.tree.TagSelectionState
import app.tree.TreeConversationManager
import app.tree.TreeFiltersManager
import app.tree.TreeInputbarManager
import app.tree.TreeNavigationManager
import app.tree.TreeTagManager
import miravia.Conversation
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger2
import workspace.WorkspaceManager

class ChatSession(val app: Application) : AndroidViewModel(app) {
    var mergedEntity: Conversation? = null
    var counter: Int = 0
    /**
     * Current conversation id, shared by the input bar manager and the conversation manager; it
     * starts at 0.
     */
    val conversationIdFlow: MutableStateFlow<Long> = MutableStateFlow(0L)
    val cache: HashMap<Any, Any> = HashMap<Any, Any>()
    val selection: TagSelectionState
    val dispatcher: MainScreenInsets
    val search: TreeInputbarManager
    val navigation: TreeNavigationManager
    val workspace: WorkspaceManager
    val repository: TreeTagManager
    val broadcastController: ScreenLockMonitor
    val filterState: TreeFiltersManager
    val openController: TreeConversationManager

    init {
        // These flows exist only in this scope. Every manager that gets the same instance reads
        // and writes one value: inputTextFlow, for example, reaches search, navigation, workspace
        // and the conversation manager.
        val inputTextFlow = MutableStateFlow("")
        val selectionModeFlow = MutableStateFlow(false)
        val currentScreenFlow = MutableStateFlow(ScreenType.NONE)
        val lockStateFlow = MutableStateFlow(false)
        TelegramMessagesProcessor.getInstance(app).setListenerForNewMessages()
        val selectionState = TagSelectionState(selectionModeFlow)
        this.selection = selectionState
        this.dispatcher = MainScreenInsets()
        val manager = TreeInputbarManager(
            this.app,
            this.conversationIdFlow,
            inputTextFlow,
            currentScreenFlow
        )
        this.search = manager
        // This has to come after selection is assigned, because the bound reference
        // selection::clearSelection captures that instance as its receiver.
        val navManager = TreeNavigationManager(
            this.app,
            selectionModeFlow,
            this.selection::clearSelection,
            inputTextFlow,
            lockStateFlow,
            currentScreenFlow,
        )
        this.navigation = navManager
        val workspaceManager = WorkspaceManager(this.app, inputTextFlow)
        this.workspace = workspaceManager
        val tagManager = TreeTagManager(this.app)
        this.repository = tagManager
        val broadcastController = ScreenLockMonitor(this.app, lockStateFlow)
        this.broadcastController = broadcastController
        val filterManager = TreeFiltersManager(this.app, currentScreenFlow)
        this.filterState = filterManager
        // This is built after navigation so that its back-press callback can be bound to that
        // manager's onConversationArrowBackPressed.
        val convManager = TreeConversationManager(
            this.app,
            this.conversationIdFlow,
            inputTextFlow,
            this.navigation::onConversationArrowBackPressed,
        )
        this.openController = convManager
    }

    // ── Conversation selection ─────────────────────────────────────────────────

    fun openConversation(id: Long) {
        this.navigation
            .navigateTo(
                ScreenType.CONVERSATION,
            )
        this.openController
            .selectConversation(
                id,
            )
        // Opening the welcome conversation clears its unread count
        if (id == -100L) {
            WelcomeConversation
                .instance
                .welcomeItem
                .unreadCount = 0
        }
    }

    fun bindEntity(entity: Conversation) {
        this.mergedEntity = entity
        this.openConversation(
            entity.activeConversationId,
        )
    }

    // ── Lock screen ────────────────────────────────────────────────────────────

    override fun onCleared() {
        val controller = this.broadcastController
        // Any exception during teardown, such as unregistering a receiver that is no longer
        // registered, is reported instead of thrown, so super.onCleared still runs.
        try {
            controller.context.unregisterReceiver(controller.receiver)
            val handler: Handler? = controller.handler
            if (handler != null) {
                val looper: Looper? = handler.looper
                if (looper != null) {
                    looper.quit()
                }
            }
            controller.handler = null
        } catch (e: Exception) {
            Logger2.instance.report(e)
        }
        super.onCleared()
    }
}

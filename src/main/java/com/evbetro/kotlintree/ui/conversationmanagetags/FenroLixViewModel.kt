/*
 * Holds the state of a tag sheet for conversations: input text, chosen icon and current and last
 * view state in tagState, the full tag list from the conversations repository, and the
 * conversation being managed in selectedTagFlow. uiState combines these three flows so each tag
 * carries a flag showing whether the selected conversation already has it. Callers set
 * selectedTags and then call fetchSelectedTag to load the first of them into selectedTagFlow.
 * One-off toast actions go out through events.
 */
package com.evbetro.kotlintree.ui.conversationmanagetags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import app.context.ContextHolder
import miravia.Conversation
import app.fenrolix.ChooseTagData
import app.fenrolix.FenroLixUiState
import app.data.holder.RepositoryHolder
import flows.stateFlowFor
import holders.ConversationTagsHolder
import holders.RatioIconPackDeps
import holders.TagCreateHolder
import holders.TagDeleteHolder
import holders.TagUpdateHolder
import icons.IconUpdater
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tagmodels.ConversationWithTags
import app.conversation.model.Tag
import app.toast.ToastAction

class FenroLixViewModel(
    private val tagRepository: RatioIconPackDeps,
    tagDeleteHolder: TagDeleteHolder,
    val removeTagProvider: IconUpdater,
    val addTagProvider: TagUpdateHolder,
    private val tagQueryProvider: TagCreateHolder,
    private val tagStoreProvider: ConversationTagsHolder,
    private val messageSource: RepositoryHolder,
    private val resourcesProvider: ContextHolder
) : ViewModel() {

    /**
     * Buffered, so send in bringPreviousState rarely suspends; as a received flow, each event goes
     * to a single collector.
     */
    private val eventChannel = Channel<ToastAction>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    val tagState = MutableStateFlow(FenroLixUiState())

    /**
     * The delete holder's repository is cast to ConversationsRepository, so any other repository
     * type fails when the view model is built.
     */
    private val allTags: Flow<List<Tag>> =
        (tagDeleteHolder.repository as ConversationsRepository).observeTags()

    /**
     * Null until fetchSelectedTag runs, and null again if it runs while selectedTags is null or
     * empty.
     */
    val selectedTagFlow = MutableStateFlow<ConversationWithTags?>(null)

    // Marks every tag that is already linked to the selected conversation
    val uiState = combine(tagState, allTags, selectedTagFlow) { state, tags, conversation ->
        val linkedTags = conversation?.tags
        // With tags [A, B, C] and a conversation linked to B, the result is A false, B true, C
        // false; a null conversation or one with no tags marks every tag false.
        if (conversation != null && tags.isNotEmpty() && !linkedTags.isNullOrEmpty()) {
            state.copy(tags = tags.map { ChooseTagData(it, linkedTags.contains(it)) })
        } else {
            state.copy(tags = tags.map { ChooseTagData(it, false) })
        }
    }.stateFlowFor(this, FenroLixUiState())

    /**
     * Only the first entry is loaded by fetchSelectedTag, while TagSwitchCallback links or unlinks
     * a tag for every entry.
     */
    var selectedTags: List<Conversation>? = null

    fun clearInput() {
        tagState.update { it.copy(userInput = "", currentViewState = TagSheetActions.Input) }
    }

    fun markDefaultState() {
        tagState.update { it.copy(currentViewState = TagSheetActions.Default) }
    }

    /**
     * When current and last view state are equal, the state stays as it is and a ClearToast event
     * is sent instead.
     */
    fun bringPreviousState() {
        if (tagState.value.currentViewState == tagState.value.lastViewState) {
            viewModelScope.launch {
                eventChannel.send(ToastAction.ClearToast)
            }
        } else {
            // Here current differs from last, so getCurrentStatus returns lastViewState.
            tagState.update { it.copy(currentViewState = getCurrentStatus()) }
        }
    }

    /**
     * Returns lastViewState when it differs from currentViewState, otherwise Default.
     */
    fun getCurrentStatus(): TagSheetActions {
        val currentState = tagState.value.currentViewState
        val nextState =
            if (currentState != tagState.value.lastViewState) tagState.value.lastViewState
            else TagSheetActions.Default

        return nextState
    }

    fun setIcon(icon: String) {
        tagState.update { it.copy(tagIcon = icon) }
    }

    fun setInput(input: String) {
        tagState.update { it.copy(userInput = input) }
    }

    companion object {
        @JvmStatic
        suspend fun fetchSelectedTag(viewModel: FenroLixViewModel) {
            viewModel.selectedTagFlow.value =
                viewModel.selectedTags?.firstOrNull()
                    ?.let {
                        (viewModel.tagQueryProvider.repository as ConversationsRepository)
                            .conversationDao.observeConversation(it.id).first()
                    }
        }
    }
}

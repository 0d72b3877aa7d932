/*
 * Holds the state of the tag-management sheet. UI actions update a mutable state flow, which is
 * merged with the repository's tag list into the exposed uiState. One-off effects such as toasts,
 * dismiss and finish go out through a buffered channel. Mode changes move currentViewState between
 * Save, Rename, Reset and previousViewState, and back navigation either restores the previous mode
 * or ends the screen. The threads in tags must be assigned before uiState first emits for their
 * tags to be preselected.
 */
package com.evbetro.tree.presentation.managetags

import app.bindings.stateFlowFor
import app.context2.ContextHolder
import app.data.holder.RepositoryHolder
import app.label.TreeLabel
import app.managetags.FenroLixUiState
import app.model3.CreateTagResult
import app.tags.holder.FenroLixHolder
import app.tags.holder.TagCreateHolder
import app.tags.holder.TagDeleteHolder
import app.tags.holder.TagUpdateHolder
import app.tags.usecase.CreateNewTagUseCase
import app.thread.ThreadWithLastMessage
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evbetro.tree.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TagsViewModel constructor(
    private val tagRepository: CreateNewTagUseCase,
    repositoryHolder: RepositoryHolder,
    private val fetchTagsUseCase: FenroLixHolder,
    private val renameTagUseCase: TagCreateHolder,
    private val deleteTagUseCase: TagDeleteHolder,
    private val createTagUseCase: TagUpdateHolder,
    private val resourcesProvider: ContextHolder
) : ViewModel() {

    /**
     * Read only while chosenTags is still null; when this is null, preselection yields an empty
     * list.
     */
    var tags: List<ThreadWithLastMessage>? = null
    var uiStateFlow: Flow<List<TreeLabel>>? = null
    /**
     * Buffered so send suspends only once the buffer is full; receiveAsFlow hands each effect to a
     * single collector, so effects are consumed once rather than replayed.
     */
    private val events = Channel<ManageTagsEffect>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    val stateHolder = MutableStateFlow(FenroLixUiState())

    /**
     * Every change of stateHolder or of the repository tags emits a copy whose allTags comes from
     * the repository, so allTags set in stateHolder itself is always overwritten.
     */
    val uiState: StateFlow<FenroLixUiState> =
        combine(stateHolder, repositoryHolder.getTagsFlow()) { uiState, allTags ->
            uiState.copy(allTags = allTags)
        }.onEach { uiState ->
            // Until a selection exists, preselect the tags named in the threads' comma-separated tag text
            if (uiState.chosenTags == null) {
                // Example: tagsText "work,home" with labels work, home and misc yields [work,
                // home]. Names match exactly, so " home" after a space does not match, and a label
                // named by two threads is added twice.
                val newTags = arrayListOf<TreeLabel>()
                tags?.filter { thread ->
                    (thread.tagsText?.split(",") ?: listOf()).isNotEmpty()
                }?.forEach { thread ->
                    uiState.allTags.forEach { treeLabel ->
                        if ((thread.tagsText?.split(",") ?: listOf()).contains(treeLabel.name)) {
                            newTags.add(treeLabel)
                        }
                    }
                }
                // Writing chosenTags triggers combine again, but the value is now non-null, even
                // when empty, so preselection runs only once.
                stateHolder.update { oldState ->
                    oldState.copy(chosenTags = newTags)
                }
            }
        }.stateFlowFor(this, FenroLixUiState())


    fun setInput(input: String) {
        stateHolder.update { oldState ->
            oldState.copy(
                userInput = input
            )
        }
    }

    fun setIcon(icon: String) {
        stateHolder.update { oldState ->
            oldState.copy(
                tagIcon = icon
            )
        }
    }

    /**
     * Example: current Rename with previous Save sets current to Save; when both are equal, a
     * Finish effect is sent and the state is left unchanged.
     */
    fun bringPreviousState() {
        if (stateHolder.value.currentViewState == stateHolder.value.previousViewState) {
            viewModelScope.launch {
                events.send(ManageTagsEffect.Finish)
            }
        } else {
            stateHolder.update { oldState ->
                oldState.copy(
                    currentViewState = getMode()
                )
            }
        }
    }

    /**
     * Also switches to Save mode, so emptying the field leaves rename mode.
     */
    fun clearInput() {
        stateHolder.update { oldState ->
            oldState.copy(
                userInput = "",
                currentViewState = ManageTagsAction.Save
            )
        }
    }

    fun resetMode() {
        stateHolder.update { state ->
            state.copy(
                currentViewState = ManageTagsAction.Reset
            )
        }
    }

    /**
     * Reset is returned when there is no distinct previous mode to go back to.
     */
    fun getMode(): ManageTagsAction {
        return if (stateHolder.value.currentViewState == stateHolder.value.previousViewState) {
            ManageTagsAction.Reset
        } else {
            stateHolder.value.previousViewState
        }
    }

    private suspend fun addTag(name: String, icon: String) {
        // isEmpty is false for spaces, so only a zero-length name gets the toast and skips
        // createTag.
        if (name.isEmpty()) {
            events.send(ManageTagsEffect.ShowToast(R.string.enter_a_tag_name))
            return
        }
        when (tagRepository.createTag(name, icon)) {
            CreateTagResult.Created -> {
                viewModelScope.launch {
                    events.send(
                        ManageTagsEffect.ShowToast(
                            R.string.new_tag_added
                        )
                    )
                }
            }
            CreateTagResult.Duplicate -> {
                viewModelScope.launch {
                    events.send(
                        ManageTagsEffect.ShowToast(
                            R.string.tag_already_exists
                        )
                    )
                }
            }
            // Only this result changes state: the sheet is dismissed and the mode falls back via
            // getMode.
            CreateTagResult.Failed -> {
                viewModelScope.launch {
                    events.send(ManageTagsEffect.Dismiss)
                }
                stateHolder.update { state ->
                    state.copy(currentViewState = getMode())
                }
            }
        }
    }

}

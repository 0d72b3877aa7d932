/*
 * Drives the notes card. _uiState holds the mode, selection and height. A separate notes flow is
 * either one fixed preview entry or the repository's mapped notes, depending on isAdding, and
 * uiState combines the two. Each mode-changing method records the current cardUiState as
 * previousCardUiState before switching, which lets clearSelection go back to the earlier mode.
 * Deletion runs on Dispatchers.Default and first collapses the card when the list holds exactly
 * two notes.
 */
package com.daldatia.feature.root.cards.notes.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.entity.NoteViewEntity
import flowutil.stateFlowFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.notes.EntryList
import app.notes.MappedNotesFlow
import app.notes.NoteStore
import notes.ui.NoteCardMode
import notes.ui.NotesCardUiState

class NotesViewModel (
    private val notesRepository: EntryList,
    private val noteStore: NoteStore
) : ViewModel() {


    /**
     * When true, notes emits a single fixed preview entry with id -1 instead of the stored notes.
     */
    private val isAdding = MutableStateFlow(false)

    internal val _uiState =
        MutableStateFlow(NotesCardUiState())

    private val notes =
        isAdding.flatMapLatest {
            if (it) flowOf(
                listOf(
                    NoteViewEntity(
                        id = -1,
                        title = "Brand Story",
                        content = "We built Ratio—a minimalist homescr...",
                        dateFormatted = "4:24pm"
                    )
                )
            ) else MappedNotesFlow(notesRepository.noteSource.observeNotes() as kotlinx.coroutines.flow.Flow<List<app.widget.model2.NoteEntity>>, notesRepository)
        }

    companion object

    /**
     * The notes field inside _uiState is overwritten on every combine, so only this combined flow
     * carries the real list.
     */
    val uiState: StateFlow<NotesCardUiState> =
        _uiState.combine(notes) { uiState, notes ->
            uiState.copy(notes = notes)
        }
            .stateFlowFor(this, NotesCardUiState())

    fun showEditor() {
        _uiState.update {
            it.copy(
                previousCardUiState = it.cardUiState,
                cardUiState = NoteCardMode.NOTE_ADDING_OR_EDITING,
                isNewNote = true
            )
        }
    }

    /**
     * Current and previous modes swap places, so two calls in a row return the card to the mode it
     * started in. The selection is reset to a blank note with id -1.
     */
    fun clearSelection() {
        _uiState.update {
            it.copy(
                previousCardUiState = it.cardUiState,
                cardUiState = it.previousCardUiState,
                selectedNote = NoteViewEntity(id = -1, title = ""),
                isNewNote = false
            )
        }
    }

    fun collapse() {
        _uiState.update {
            it.copy(
                previousCardUiState = it.cardUiState,
                cardUiState = NoteCardMode.COLLAPSED,
                cardHeight = 76f,
                isNewNote = false
            )
        }
    }

    /**
     * An entity with id -1, such as the preview entry, is replaced by a blank note, so its text is
     * not carried into the editor.
     */
    fun selectNote(selectedNoteViewEntity: NoteViewEntity, position: Int) {
        _uiState.update {
            it.copy(
                previousCardUiState = it.cardUiState,
                cardUiState = NoteCardMode.NOTE_ADDING_OR_EDITING,
                selectedNote = when(selectedNoteViewEntity.id) {
                    -1L -> NoteViewEntity(id = -1, title = "")
                    else -> selectedNoteViewEntity
                },
                selectedNotePosition = position,
                isNewNote = false
            )
        }
    }

    fun onNoteDeleteClick(id: Long) {
        viewModelScope.launch(Dispatchers.Default) {
            // Size is read before the note is removed, so a size of 2 means one note will remain.
            // In that case both the current and previous modes become COLLAPSED.
            if (uiState.value.notes.size == 2) _uiState.update {
                it.copy(
                    previousCardUiState = NoteCardMode.COLLAPSED,
                    cardUiState = NoteCardMode.COLLAPSED
                )
            }
            // Every delete sets the height to 76f, the same height collapse() uses, whatever the
            // note count, before the store removes the note.
            _uiState.update { it.copy(cardHeight = 76f) }
            noteStore.deleteNote(id)
        }
    }
}

/*
 * Holds the editing state of one note and persists it. Each edit updates uiState and then triggers
 * saveNote. saveNote copies the body into the note, writes it through the repository, and stores
 * the returned id back so later saves target the same record.
 */
package com.daldatia.feature.root.cards.notes.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notesdata.NotesRepository
import app.notes.NoteStore
import notes.ui.NoteContentUiState
import androidx.work.Clock

class NoteContentViewModel(
    private val noteRepository: NotesRepository,
    private val clock: Clock,
    private val noteStore: NoteStore
): ViewModel() {
    val uiState =
        MutableStateFlow(NoteContentUiState())

    private suspend fun saveNote() {
        val currentNote = uiState.value.run {
            currentNote.copy(content = currentBody)
        }

        // first() takes only the repository's first emitted id and then stops collecting.
        val returnedId = noteRepository.insertOrUpdate(currentNote).first()
        uiState.update { it.copy(currentNote = currentNote.copy(id = returnedId)) }
    }


    fun reset() {
        uiState.update {
            it.copy(isDeleteDialogActive = false, isBlurBgRead = false)
        }
    }


    /**
     * Only the title changes here. The content written by saveNote still comes from currentBody.
     */
    fun updateText(text: String) {
        uiState.update { it.copy(currentNote = it.currentNote.copy(title = text)) }
        viewModelScope.launch(Dispatchers.Default) {
            saveNote()
        }
    }


}

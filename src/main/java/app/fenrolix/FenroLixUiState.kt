package app.fenrolix

import app.tags.Tag
import com.evbetro.kotlintree.ui.conversationmanagetags.TagSheetActions

/**
 * UI state of the conversation tags screen.
 */
data class FenroLixUiState(
    val userInput: String = "",
    val tagIcon: String = "\uD83D\uDE42",
    val currentViewState: TagSheetActions? = null,
    val previousViewState: TagSheetActions? = null,
    val allTags: List<ChooseTagData> = emptyList(),
    val userName: String = "Choose a tag for your conversation",
    val selectedTag: Tag = Tag("", ""),
    val deleteTagDescription: String = ""
)

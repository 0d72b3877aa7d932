package app.managetags

import com.evbetro.tree.presentation.managetags.ManageTagsAction

import app.tags.PageInfo

/**
 * Every field has a default, so FenroLixUiState() is the starting state; a null chosenTags
 * differs from an empty list.
 */
data class FenroLixUiState(
    val userInput: String = "",
    val tagIcon: String = "\uD83D\uDE42",
    val currentViewState: ManageTagsAction? = null,
    val previousViewState: ManageTagsAction? = null,
    val allTags: List<PageInfo> = emptyList(),
    val chosenTags: List<PageInfo>? = null,
    val userName: String = "Choose a tag for your conversation",
    val selectedTag: PageInfo = PageInfo(primaryText = "", tag = ""),
    val deleteTagDescription: String = "",
)

/*
 * Shows a bottom sheet dialog whose Compose content switches between tag screens for adding,
 * selecting, managing, editing and deleting, according to the sheetMode held in the view model's
 * uiState. onCreateDialog seeds that state from the constructor arguments. onViewCreated collects
 * one-off view model events that dismiss the sheet, show toasts or hide the emoji popup. Compose
 * renders whichever screen the current mode picks. The add and edit screens share an emoji picker:
 * EmojiIconButton hands its EmojiEditText to createEmojiPopup, which stores the popup manager in a
 * field that toggleEmojiPopup, the title field's focus handler and the event collector all read.
 */
package com.evbetro.kotlintree.ui.conversationmanagetags

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import buttons.ActionButtons
import chat.Conversation
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.conversations.DeferredTask
import com.evbetro.bllocjavatree.data.databases.conversations.DispatchTask2
import com.evbetro.kotlintree.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vanniktech.emoji.EmojiEditText
import composeutils.Separator
import composeutils.conditional
import composeutils.observeAsState
import emoji.EmojiPopupManager
import events.ConversationTagsEvent
import icons.AppIcon
import app.widget.icon.IconSource
import inputs.SheetTextField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import rows.IconTextButton
import app.fenrolix.FenroLixUiState
import tagsheet.EmojiIconButton
import tagsheet.PermissionResult
import texts.MessageText
import texts.SheetHeader
import texts.TagText
import theme.appTheme
import toggles.AppSwitch

/**
 * Bottom sheet for adding, editing, deleting and assigning conversation tags.
 */
class ConversationTagBottomSheetFragment(
    val tags: List<Conversation>? = null,
    val sheetMode: TagSheetActions? = null,
) : PermissionResult() {

    /**
     * Set by createEmojiPopup once an EmojiIconButton creates its edit text. It is null until then
     * and again after onDestroy, so every reader goes through a null check first.
     */
    var emojiPopupManager: EmojiPopupManager? = null

    /**
     * Scoped to this fragment by viewModels(). Every screen reads its state from here and sends
     * user actions back to it.
     */
    val viewModel: FenroLixViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // sheetMode and previousSheetMode both start as the constructor's mode, so the first
        // Compose pass shows the screen the caller asked for.
        viewModel.uiState.update {
            it.copy(
                sheetMode = sheetMode,
                previousSheetMode = sheetMode,
            )
        }
        // The conversations are handed to the view model before the branches below, which read
        // them back through viewModel.tags.
        viewModel.tags = tags
        // With exactly one conversation, its tags load asynchronously on the view model's scope
        // and its name becomes the subtitle. For example, a single conversation named Work gives
        // the subtitle Work.
        if (tags != null && tags.size == 1) {
            viewModel.viewModelScope.launch { viewModel.loadTags() }
            viewModel.tags?.firstOrNull()?.name?.let { name ->
                viewModel.uiState.update { it.copy(subtitle = name) }
            }
        } else if (tags.isNullOrEmpty()) {
            viewModel.tags?.firstOrNull()?.name?.let { name ->
                viewModel.uiState.update {
                    // Here the subtitle is the tag_sheet_hint resource with the name filled in,
                    // formatted through the view model's string provider context rather than the
                    // fragment's context.
                    it.copy(
                        subtitle = viewModel.stringProvider.context.getString(R.string.tag_sheet_hint, name),
                    )
                }
            }
        }
        // The cast expects the superclass to return a BottomSheetDialog. Setting STATE_EXPANDED
        // opens the sheet at full height instead of its peek height, so the whole current screen
        // is visible at once.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The events flow and viewLifecycleOwner are captured once, so collection follows the
        // view's lifecycle rather than the fragment's and ends when the view is destroyed.
        val events = viewModel.events
        val owner = viewLifecycleOwner

        // Collect one-time events from the view model
        owner.lifecycleScope.launch {
            // repeatOnLifecycle(STARTED) cancels collection when the view drops below STARTED and
            // restarts it on return, so no dismiss or toast runs while the UI is stopped.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels handling of an event if a newer one arrives; every branch
                // below is synchronous, so each one finishes before the next event is taken.
                events.collectLatest { event ->
                    when (event) {
                        // Closes the whole dialog, not just the current screen.
                        ConversationTagsEvent.Dismiss -> dismiss()
                        is ConversationTagsEvent.ShowToast -> Toast.makeText(
                            requireContext(),
                            requireContext().getString(event.messageRes, 5),
                            Toast.LENGTH_LONG,
                        ).show()
                        // Acts only if a popup manager was created and its popup is on screen;
                        // otherwise the event has no effect.
                        ConversationTagsEvent.HideEmojiPopup -> emojiPopupManager?.let {
                            if (it.popup.isShowing) {
                                it.popup.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Releases the manager, which was built from the fragment's view and an emoji edit text,
        // so the fragment does not keep it after destruction.
        emojiPopupManager = null
        super.onDestroy()
    }

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    override fun Compose() {
        // observeAsState turns the ui state flow into Compose state, so each newly published state
        // recomposes this content.
        val uiState = viewModel.uiStateFlow.observeAsState()
        // The transition is keyed only on sheetMode. For example, when openAddTag moves the mode
        // from SelectTags to AddTags, the screens animate; changes to other fields only recompose
        // the current screen.
        AnimatedContent(targetState = uiState.value.sheetMode) { mode ->
            when (mode) {
                // Each screen receives the whole state snapshot. A null or unlisted mode falls to
                // the else branch and leaves the sheet empty.
                TagSheetActions.AddTags -> AddTags(uiState.value)
                TagSheetActions.SelectTags -> SelectTags(uiState.value)
                TagSheetActions.ManageTags -> ManageTags(uiState.value)
                TagSheetActions.EditTag -> EditTag(uiState.value)
                TagSheetActions.DeleteTag -> DeleteTag(uiState.value)
                else -> Unit
            }
        }
    }

    /**
     * Tracks whether the soft keyboard is shown.
     */
    @Composable
    fun rememberKeyboardState(): MutableState<SheetState> {
        // Starts Closed. remember keeps one state object across recompositions, so the listener
        // below writes to the same object the caller reads.
        val keyboardState = remember { mutableStateOf(SheetState.Closed) }
        val view = LocalView.current
        // Keyed on the view. If the view instance changes, onDispose removes the old listener
        // before a new one is added, so listeners never pile up.
        DisposableEffect(view) {
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                // The insets are read again on every global layout pass. Null insets, for example
                // before the view is attached, count as a hidden keyboard because of the == true
                // comparison.
                val isImeVisible = ViewCompat.getRootWindowInsets(view)
                    ?.isVisible(WindowInsetsCompat.Type.ime()) == true
                // Only Opened or Closed is written. mutableStateOf ignores writing an equal value,
                // so repeated layout passes with an unchanged keyboard trigger no recomposition.
                keyboardState.value = if (isImeVisible) SheetState.Opened else SheetState.Closed
            }
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
        }
        return keyboardState
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun AddTags(uiState: FenroLixUiState) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val coroutineScope = rememberCoroutineScope()
        val keyboardState = rememberKeyboardState()
        // A Boolean copy of keyboardState. The LaunchedEffect below reruns whenever the keyboard
        // state changes and writes the copy after composition, not during it.
        val isKeyboardOpen = remember { mutableStateOf(false) }
        LaunchedEffect(keyboardState.value) {
            isKeyboardOpen.value = when (keyboardState.value) {
                SheetState.Opened -> true
                SheetState.Closed -> false
            }
        }
        // The bottom padding is always 24dp, plus another 24dp while the keyboard is closed. That
        // gives 48dp below the buttons with the keyboard hidden and 24dp with it shown.
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .conditional(!isKeyboardOpen.value, Modifier.padding(bottom = 24.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(36.dp))
            SheetHeader(
                title = stringResource(2131888287),
                subtitle = stringResource(2131888278),
            )
            Spacer(Modifier.height(36.dp))
            Row {
                // Both the 44dp circle and the EmojiIconButton inside it toggle the popup, so a
                // tap anywhere on the circle works. Each passes the keyboard flag as it stands at
                // click time.
                Box(
                    modifier = Modifier
                        .height(44.dp)
                        .width(44.dp)
                        .clip(RoundedCornerShape(50))
                        .background(appTheme().colors.iconBackground)
                        .clickable {
                            toggleEmojiPopup(isKeyboardOpen.value, keyboardController, coroutineScope)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // No icon is passed here, unlike in EditTag. onIconChange stores the picked
                    // emoji as the tag icon. onEditTextCreated hands the button's EmojiEditText to
                    // createEmojiPopup.
                    EmojiIconButton(
                        onClick = {
                            toggleEmojiPopup(isKeyboardOpen.value, keyboardController, coroutineScope)
                        },
                        onIconChange = { icon -> viewModel.setTagIcon(icon) },
                        onEditTextCreated = { emojiEditText -> createEmojiPopup(emojiEditText) },
                    )
                }
                Spacer(Modifier.width(8.dp))
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(32.dp))
                        .background(appTheme().colors.inputBackground),
                ) {
                    // Typing goes straight to setTagTitle, and the field shows uiState.tagTitle,
                    // so typed text appears once the view model publishes the updated state.
                    SheetTextField(
                        value = uiState.tagTitle,
                        onValueChange = { viewModel.setTagTitle(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .padding(start = 20.dp)
                            .onFocusChanged {
                                // Focusing the title field closes an open emoji popup, so the
                                // popup and the keyboard are not shown at the same time.
                                if (it.hasFocus) {
                                    emojiPopupManager?.let { manager ->
                                        if (manager.popup.isShowing) {
                                            manager.popup.dismiss()
                                        }
                                    }
                                }
                            },
                        placeholder = { Text(text = stringResource(R.string.tag_title_hint)) },
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = MaterialTheme.colors.onSurface,
                            backgroundColor = Color.Transparent,
                            cursorColor = MaterialTheme.colors.onSurface,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent,
                        ),
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            // Cancel returns through navigateBack. The primary button takes title and icon from
            // the snapshot this screen was composed with, then runs addTag on the view model's
            // scope, so the call is not cancelled when this composition leaves.
            ActionButtons(
                modifier = Modifier.fillMaxWidth(),
                secondaryText = stringResource(2131886274),
                onSecondaryClick = { viewModel.navigateBack() },
                primaryText = stringResource(2131886304),
                onPrimaryClick = {
                    val tagTitle = uiState.tagTitle
                    val tagIcon = uiState.tagIcon
                    viewModel.viewModelScope.launch { viewModel.addTag(tagTitle, tagIcon) }
                },
            )
        }
    }

    /**
     * Lists tags with a switch on each row. Tapping a row calls toggleTag; the switch shows
     * tag.isSelected from state, so it changes only after the view model publishes a new list.
     */
    @Composable
    fun SelectTags(uiState: FenroLixUiState) {
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth()
                .padding(bottom = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(36.dp))
            SheetHeader(
                title = stringResource(2131888289),
                subtitle = uiState.subtitle,
            )
            Spacer(Modifier.height(36.dp))
            // An empty tag list shows a message instead of the list. The add-tag button below is
            // shown in both cases.
            if (uiState.tags.isNotEmpty()) {
                LazyColumn {
                    items(uiState.tags) { tag ->
                        TagItem(
                            emojiIcon = tag.icon,
                            title = tag.title,
                            isChecked = tag.isSelected,
                            onClick = { viewModel.toggleTag(tag) },
                            action = TagAction.SWITCH,
                        )
                    }
                }
            } else {
                MessageText(
                    modifier = Modifier.padding(bottom = 32.dp),
                    text = stringResource(2131888279),
                    color = appTheme().colors.secondaryText,
                )
            }
            Separator(modifier = null, showLine = false)
            // Calls openAddTag on the view model; the sheet's content changes only through the
            // mode in uiState.
            IconTextButton(
                text = stringResource(2131888288),
                icon = IconSource.Drawable(2131231274),
                onClick = { viewModel.openAddTag() },
            )
        }
    }

    /**
     * Same layout as SelectTags, but the header has no subtitle and each row ends in an edit icon.
     * Tapping a row passes that tag to editTag.
     */
    @Composable
    fun ManageTags(uiState: FenroLixUiState) {
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth()
                .padding(bottom = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(36.dp))
            SheetHeader(title = stringResource(2131888241))
            Spacer(Modifier.height(36.dp))
            if (uiState.tags.isNotEmpty()) {
                LazyColumn {
                    items(uiState.tags) { tag ->
                        TagItem(
                            emojiIcon = tag.icon,
                            title = tag.title,
                            onClick = { viewModel.editTag(tag) },
                            action = TagAction.EDIT,
                        )
                    }
                }
            } else {
                MessageText(
                    modifier = Modifier.padding(bottom = 32.dp),
                    text = stringResource(2131888279),
                    color = appTheme().colors.secondaryText,
                )
            }
            Separator(modifier = null, showLine = false)
            IconTextButton(
                text = stringResource(2131888288),
                icon = IconSource.Drawable(2131231274),
                onClick = { viewModel.openAddTag() },
            )
        }
    }

    /**
     * Uses the same keyboard tracking, padding and input row as AddTags, except that the emoji
     * button receives the current tagIcon so the tag's existing emoji is shown.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun EditTag(uiState: FenroLixUiState) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val coroutineScope = rememberCoroutineScope()
        val keyboardState = rememberKeyboardState()
        val isKeyboardOpen = remember { mutableStateOf(false) }
        LaunchedEffect(keyboardState.value) {
            isKeyboardOpen.value = when (keyboardState.value) {
                SheetState.Opened -> true
                SheetState.Closed -> false
            }
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .conditional(!isKeyboardOpen.value, Modifier.padding(bottom = 24.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(36.dp))
            SheetHeader(title = stringResource(2131888285))
            Spacer(Modifier.height(36.dp))
            Row {
                Box(
                    modifier = Modifier
                        .height(44.dp)
                        .width(44.dp)
                        .clip(RoundedCornerShape(50))
                        .background(appTheme().colors.iconBackground)
                        .clickable {
                            toggleEmojiPopup(isKeyboardOpen.value, keyboardController, coroutineScope)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    EmojiIconButton(
                        onClick = {
                            toggleEmojiPopup(isKeyboardOpen.value, keyboardController, coroutineScope)
                        },
                        onIconChange = { icon -> viewModel.setTagIcon(icon) },
                        icon = uiState.tagIcon,
                        onEditTextCreated = { emojiEditText -> createEmojiPopup(emojiEditText) },
                    )
                }
                Spacer(Modifier.width(8.dp))
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(32.dp))
                        .background(appTheme().colors.inputBackground),
                ) {
                    SheetTextField(
                        value = uiState.tagTitle,
                        onValueChange = { viewModel.setTagTitle(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .padding(start = 20.dp)
                            .onFocusChanged {
                                if (it.hasFocus) {
                                    emojiPopupManager?.let { manager ->
                                        if (manager.popup.isShowing) {
                                            manager.popup.dismiss()
                                        }
                                    }
                                }
                            },
                        placeholder = { Text(text = stringResource(R.string.tag_title_hint)) },
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = MaterialTheme.colors.onSurface,
                            backgroundColor = Color.Transparent,
                            cursorColor = MaterialTheme.colors.onSurface,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent,
                        ),
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            // Delete writes uiState directly, switching to DeleteTag and putting a message that
            // names the selected tag's title into message, which DeleteTag shows as its subtitle.
            // Save reads uiState.value at click time and copies title and icon onto the
            // selectedTag object itself. It then queues a DispatchTask2 on the repository's
            // executor and calls finishTagChange right away, without waiting for the write.
            ActionButtons(
                modifier = Modifier.fillMaxWidth(),
                secondaryText = stringResource(2131886280),
                onSecondaryClick = {
                    // Switch to the delete confirmation with a message naming the tag
                    viewModel.uiState.update { state ->
                        state.copy(
                            sheetMode = TagSheetActions.DeleteTag,
                            message = viewModel.stringProvider.context.getString(
                                2131888281,
                                state.selectedTag.tagTitle,
                            ),
                        )
                    }
                },
                primaryText = stringResource(2131886284),
                onPrimaryClick = {
                    val uiStateFlow = viewModel.uiState
                    val selectedTag = uiStateFlow.value.selectedTag
                    val tagTitle = uiStateFlow.value.tagTitle
                    val tagIcon = uiStateFlow.value.tagIcon
                    selectedTag.tagTitle = tagTitle
                    selectedTag.tagIcon = tagIcon
                    val repository = viewModel.updateTagUseCase.repository as ConversationsRepository
                    repository.executor.execute(DispatchTask2(0, repository, selectedTag))
                    viewModel.finishTagChange()
                },
            )
        }
    }

    /**
     * The subtitle is the message that EditTag's delete button put into uiState just before
     * switching to this screen.
     */
    @Composable
    fun DeleteTag(uiState: FenroLixUiState) {
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth()
                .padding(bottom = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(36.dp))
            SheetHeader(
                title = stringResource(2131888284),
                subtitle = uiState.message,
            )
            Spacer(Modifier.height(36.dp))
            // Cancel returns through navigateBack. Confirm queues a DeferredTask for the selected
            // tag on the repository's executor and calls finishTagChange at once, without waiting
            // for the task.
            ActionButtons(
                modifier = Modifier.fillMaxWidth(),
                secondaryText = stringResource(2131886274),
                onSecondaryClick = { viewModel.navigateBack() },
                primaryText = stringResource(2131886277),
                onPrimaryClick = {
                    val selectedTag = uiState.selectedTag
                    val repository = viewModel.deleteTagUseCase.repository as ConversationsRepository
                    repository.executor.execute(DeferredTask(repository, selectedTag))
                    viewModel.finishTagChange()
                },
            )
        }
    }

    /**
     * onClick is nullable, so a caller can draw a row that does not respond to taps; both screens
     * here always pass a handler.
     */
    @Composable
    fun TagItem(
        modifier: Modifier = Modifier,
        emojiIcon: String,
        title: String,
        isChecked: Boolean = false,
        onClick: (() -> Unit)?,
        action: TagAction,
    ) {
        val isClickable = onClick != null
        // clickable comes first in the modifier chain, so taps register across the full width,
        // including the 16dp horizontal and 12dp vertical padding applied after it.
        Row(
            modifier = modifier
                .conditional(isClickable, Modifier.clickable { onClick?.invoke() })
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .clip(RoundedCornerShape(16.dp)),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The emoji sits first; the title takes the remaining width through weight(1f), which
            // pushes any trailing control to the end of the row.
            TagText(text = emojiIcon, color = appTheme().colors.primaryText)
            TagText(
                modifier = Modifier.weight(1f),
                text = title,
                color = appTheme().colors.primaryText,
            )
            // The switch has no handler of its own; the row's click does the toggling. EDIT draws
            // a 20dp icon, and NONE draws no trailing control.
            if (action == TagAction.SWITCH) {
                AppSwitch(checked = isChecked)
            }
            if (action == TagAction.EDIT) {
                AppIcon(
                    icon = IconSource.Drawable(2131231316),
                    contentDescription = stringResource(2131886286),
                    modifier = Modifier.size(20.dp),
                    tint = appTheme().colors.primaryText,
                )
            }
        }
    }

    /**
     * Opens or closes the emoji popup, hiding the keyboard first when the
     * emoji field is not focused.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun toggleEmojiPopup(
        isKeyboardOpen: Boolean,
        keyboardController: SoftwareKeyboardController?,
        coroutineScope: CoroutineScope,
    ) {
        // Case one: the popup is closed, the keyboard is open and the emoji edit text is not
        // focused. The keyboard is hidden, then the toggle runs in a coroutine after this click
        // handler returns.
        val manager = emojiPopupManager
        if (manager != null && !manager.popup.isShowing && isKeyboardOpen) {
            val editText = emojiPopupManager?.editText
            if (editText != null && !editText.hasFocus()) {
                keyboardController?.hide()
                // Returning here keeps the second check below from toggling the popup a second
                // time.
                coroutineScope.launch { emojiPopupManager?.toggle() }
                return
            }
        }
        // Case two: the popup is closed and the keyboard is closed, so the popup opens directly.
        // If the popup is already showing, or the keyboard is open while the edit text has focus,
        // nothing happens; closing is left to the title field's focus handler and the
        // HideEmojiPopup event.
        val current = emojiPopupManager
        if (current != null && !current.popup.isShowing && !isKeyboardOpen) {
            emojiPopupManager?.toggle()
        }
    }

    /**
     * Creates and configures the emoji popup for emoji selection.
     *
     * @param editText The EmojiEditText to receive emoji input
     */
    private fun createEmojiPopup(editText: EmojiEditText) {
        // Each call replaces the stored manager, so the field always points to the popup for the
        // most recently created edit text. setBuilder is called after the field is assigned.
        val manager = EmojiPopupManager(view, editText)
        emojiPopupManager = manager
        manager.setBuilder()
    }

    /**
     * Trailing control shown on a tag row.
     */
    enum class TagAction {
        /**
         * Used by SelectTags: the row shows a switch.
         */
        SWITCH,
        /**
         * Used by ManageTags: the row shows an edit icon.
         */
        EDIT,
        /**
         * Shows no trailing control.
         */
        NONE,
    }

    /**
     * Keyboard visibility as written by the layout listener in rememberKeyboardState.
     */
    enum class SheetState {
        Opened,
        Closed,
    }
}

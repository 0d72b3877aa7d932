/*
 * Shows a bottom sheet dialog whose Compose body is one of five tag screens, chosen by the view
 * model's currentViewState: adding a tag, switching existing tags on or off, listing tags to edit,
 * editing one tag, and confirming a deletion. onCreateDialog must run first: it copies the
 * constructor arguments into TagsViewModel's state and fully expands the sheet. Compose then
 * collects uiState and swaps screens with AnimatedContent, and every user action is forwarded to
 * the view model. One-off events from eventFlow are handled in onViewCreated: they dismiss the
 * sheet, show a toast or close the emoji popup. The mutable popupManager is shared by the emoji
 * picker, the text field focus handler and those events, and keyboard visibility from
 * rememberSheetState drives both padding and popup handling.
 */
package com.evbetro.tree.presentation.managetags

import actionbuttons.IconTextButton
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.compose.animation.AnimatedContent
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
import buttons.DualButtonRow
import com.evbetro.tree.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vanniktech.emoji.EmojiEditText
import common.ListDivider
import common.collectAsStateLifecycleAware
import common.thenIf
import emoji.EmojiPopupManager
import icons.AppIcon
import app.widget.icon.IconSource
import inputs.AppTextField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import switches.AppSwitch
import tagsheet.ComposeBottomSheetFragment
import app.managetags.FenroLixUiState
import tagsheet.EmojiPickerIcon
import texts.BodyText
import texts.SheetHeader
import texts.TitleText
import app.theme2.AppTheme
import app.thread.ThreadWithLastMessage

/**
 * TagsBottomSheetFragment is responsible for the Add tag, Edit Tag and Delete tag flow.
 * Add tag flow allows the user to add a tag, or select from existing tags.
 * Edit tag allows user to edit an existing tag, including its picked icon.
 *
 * @param contentState holds the passed in arguments that decide which Views and control flow
 * is displayed.
 * @param initialTags holds the threads the sheet acts on.
 */
class TagsBottomSheetFragment(
    private val initialTags: List<ThreadWithLastMessage>? = null,
    private val contentState: ManageTagsAction? = null
    ) : ComposeBottomSheetFragment() {

    /**
     * Scoped to this fragment through viewModels(), so every screen and the event collector below
     * share one instance and its uiStateFlow.
     */
    val viewModel: TagsViewModel by viewModels()
    /**
     * Null until the emoji picker reports its EmojiEditText through setupEmojiPopup, and null
     * again after onDestroy. Every reader copies it into a local or uses a safe call, because the
     * screens, the focus handler and the event collector can all find it null.
     */
    private var popupManager: EmojiPopupManager? = null

    /**
     * Tracks whether the soft keyboard is shown for the current view.
     */
    @Composable
    fun  rememberSheetState(): MutableState<SheetState> {
        // Starts as Closed, so a sheet created while the keyboard is already up reports Closed
        // until the first layout pass after composition.
        val sheetState = remember { mutableStateOf(SheetState.Closed) }
        val view = LocalView.current
        DisposableEffect(view) {
            // Runs on every global layout pass rather than on inset changes alone, so the state is
            // recomputed whenever the keyboard's appearance changes the layout.
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                // If the root insets are null, for example when the view is not attached, the
                // comparison with true fails and the keyboard counts as hidden.
                val isKeyboardVisible = ViewCompat.getRootWindowInsets(view)
                    ?.isVisible(WindowInsetsCompat.Type.ime()) == true
                sheetState.value = if (isKeyboardVisible) SheetState.Opened else SheetState.Closed
            }
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            // Removes the listener when the view changes or the composable leaves composition, so
            // a discarded screen no longer writes to its sheetState.
            onDispose {
                view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
        return sheetState
    }

    /**
     * Add-tag screen: an emoji icon button beside a single-line title field, then Cancel and Add
     * actions. The title and icon are held in the view model, not locally, and are read back from
     * uiState.
     */
    @Composable
    fun AddTags(uiState: FenroLixUiState) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val scope = rememberCoroutineScope()
        val sheetState = rememberSheetState()
        val isFocused = remember { mutableStateOf(false) }

        // Re-runs on each keyboard change and mirrors it into isFocused, so isFocused means
        // "keyboard visible", not "text field focused".
        LaunchedEffect(sheetState.value) {
            isFocused.value = when (sheetState.value) {
                SheetState.Opened -> true
                SheetState.Closed -> false
            }
        }

        // The bottom padding is 24dp while the keyboard is shown, and 48dp when hidden, because
        // thenIf adds a second 24dp.
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .thenIf(!isFocused.value, Modifier.padding(bottom = 24.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(36.dp))
            SheetHeader(
                title = stringResource(2131888287),
                subtitle = stringResource(2131888278),
            )
            Spacer(modifier = Modifier.height(36.dp))

            // Both the round icon box and the picker icon inside it pass the current keyboard
            // state to handleFieldFocus, so a tap behaves the same wherever it lands.
            Row {
                Box(
                    modifier = Modifier
                        .height(44.dp)
                        .width(44.dp)
                        .clip(RoundedCornerShape(50))
                        .background(AppTheme.current.colors.iconBackground)
                        .clickable { handleFieldFocus(isFocused.value, keyboardController, scope) },
                    contentAlignment = Alignment.Center,
                ) {
                    EmojiPickerIcon(
                        onClick = { handleFieldFocus(isFocused.value, keyboardController, scope) },
                        onEmojiSelected = { icon -> viewModel.updateTagIcon(icon) },
                        onEmojiEditTextCreated = { emojiEditText -> setupEmojiPopup(emojiEditText) },
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(32.dp))
                        .background(AppTheme.current.colors.inputBackground),
                ) {
                    AppTextField(
                        value = uiState.tagTitle,
                        onValueChange = { viewModel.updateTagTitle(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .padding(start = 20.dp)
                            .onFocusChanged { focusState ->
                                // Close the emoji picker once the text field takes focus
                                if (focusState.hasFocus) {
                                    // The local copy lets the null check and the isShowing check
                                    // read the same manager, even if the var is replaced in
                                    // between.
                                    val manager = popupManager
                                    if (manager != null && manager.popup.isShowing) {
                                        manager.popup.dismiss()
                                    }
                                }
                            },
                        placeholder = { Text(text = stringResource(R.string.tag_name_placeholder)) },
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = MaterialTheme.colors.secondary,
                            backgroundColor = Color.Transparent,
                            cursorColor = MaterialTheme.colors.secondary,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent,
                        ),
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Adds the tag using the title and icon from the uiState passed into this composition,
            // not by re-reading the flow.
            DualButtonRow(
                modifier = Modifier.fillMaxWidth(),
                primaryButtonText = stringResource(2131886304),
                secondaryButtonText = stringResource(2131886274),
                onSecondaryButtonClick = { viewModel.onCancelClicked() },
                onPrimaryButtonClick = {
                    viewModel.addTag(tagTitle = uiState.tagTitle, tagIcon = uiState.tagIcon)
                },
            )
        }
    }

    /**
     * Lists all tags, each with a switch showing tag.isSelected, under a header whose subtitle is
     * uiState.userName. onCreateDialog sets userName from the single thread when exactly one was
     * passed in.
     */
    @Composable
    fun ExistingTagsContent(uiState: FenroLixUiState) {

        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth()
                .padding(bottom = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(36.dp))
            SheetHeader(
                title = stringResource(2131888289),
                subtitle = uiState.userName,
            )
            Spacer(modifier = Modifier.height(36.dp))

            // An empty tag list shows a fallback text instead of an empty LazyColumn. The divider
            // and the add button below are drawn either way.
            if (uiState.allTags.isNotEmpty()) {
                LazyColumn {
                    // A tap anywhere on the row calls onTagChecked with that tag. The view model
                    // decides the new selection, and the switch only shows it.
                    items(uiState.allTags) { tag ->
                        TagRow(
                            emojiIcon = tag.icon,
                            title = tag.name,
                            selected = tag.isSelected,
                            onClick = { viewModel.onTagChecked(tag) },
                            trailing = TrailingAction.SWITCH,
                        )
                    }
                }
            } else {
                BodyText(
                    modifier = Modifier.padding(bottom = 32.dp),
                    text = stringResource(2131888279),
                    color = AppTheme.current.colors.secondaryText,
                )
            }
            ListDivider(null, false)
            // Same add button as in EditTagContent. Both route to onAddTagClicked, which the view
            // model handles.
            IconTextButton(
                text = stringResource(2131888288),
                icon = IconSource.Resource(2131230817),
                onClick = { viewModel.onAddTagClicked() },
            )
        }

    }

    /**
     * Lists all tags with an edit icon. Tapping a row passes that tag to onEditTagClicked, and the
     * row has no switch state because selected keeps its default.
     */
    @Composable
    fun EditTagContent(uiState: FenroLixUiState) {
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth()
                .padding(bottom = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(36.dp))
            SheetHeader(title = stringResource(2131888241))
            Spacer(modifier = Modifier.height(36.dp))
            if (uiState.allTags.isNotEmpty()) {
                LazyColumn {
                    items(uiState.allTags) { tag ->
                        TagRow(
                            emojiIcon = tag.icon,
                            title = tag.name,
                            onClick = { viewModel.onEditTagClicked(tag) },
                            trailing = TrailingAction.EDIT,
                        )
                    }
                }
            } else {
                BodyText(
                    modifier = Modifier.padding(bottom = 32.dp),
                    text = stringResource(2131888279),
                    color = AppTheme.current.colors.secondaryText,
                )
            }
            ListDivider(null, false)
            IconTextButton(
                text = stringResource(2131888288),
                icon = IconSource.Resource(2131230817),
                onClick = { viewModel.onAddTagClicked() },
            )
        }
    }

    /**
     * Edit screen for one tag. It has the same keyboard handling and layout as AddTags, but the
     * picker is seeded with uiState.tagIcon, and the buttons save the tag or move on to the delete
     * confirmation.
     */
    @Composable
    fun EditTag(uiState: FenroLixUiState) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val scope = rememberCoroutineScope()
        val sheetState = rememberSheetState()
        val isFocused = remember { mutableStateOf(false) }

        LaunchedEffect(sheetState.value) {
            isFocused.value = when (sheetState.value) {
                SheetState.Opened -> true
                SheetState.Closed -> false
            }
        }

        // As in AddTags, the bottom padding is 24dp with the keyboard shown and 48dp without it.
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .thenIf(!isFocused.value, Modifier.padding(bottom = 24.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(36.dp))
            SheetHeader(title = stringResource(2131888285))
            Spacer(modifier = Modifier.height(36.dp))

            Row {
                Box(
                    modifier = Modifier
                        .height(44.dp)
                        .width(44.dp)
                        .clip(RoundedCornerShape(50))
                        .background(AppTheme.current.colors.iconBackground)
                        .clickable { handleFieldFocus(isFocused.value, keyboardController, scope) },
                    contentAlignment = Alignment.Center,
                ) {
                    // Editable emoji
                    EmojiPickerIcon(
                        onClick = { handleFieldFocus(isFocused.value, keyboardController, scope) },
                        onEmojiSelected = { icon -> viewModel.updateTagIcon(icon) },
                        icon = uiState.tagIcon,
                        onEmojiEditTextCreated = { emojiEditText -> setupEmojiPopup(emojiEditText) },
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(32.dp))
                        .background(AppTheme.current.colors.inputBackground),
                ) {
                    AppTextField(
                        value = uiState.tagTitle,
                        onValueChange = { viewModel.updateTagTitle(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .padding(start = 20.dp)
                            .onFocusChanged { focusState ->
                                // Close the emoji picker once the text field takes focus
                                if (focusState.hasFocus) {
                                    val manager = popupManager
                                    if (manager != null && manager.popup.isShowing) {
                                        manager.popup.dismiss()
                                    }
                                }
                            },
                        placeholder = { Text(text = stringResource(R.string.tag_name_placeholder)) },
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = MaterialTheme.colors.secondary,
                            backgroundColor = Color.Transparent,
                            cursorColor = MaterialTheme.colors.secondary,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent,
                        ),
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The secondary button does not delete. It moves the sheet to the confirmation screen,
            // and that screen's primary button calls deleteTag.
            DualButtonRow(
                modifier = Modifier.fillMaxWidth(),
                primaryButtonText = stringResource(2131886284),
                secondaryButtonText = stringResource(2131886280),
                onSecondaryButtonClick = {
                    viewModel.uiStateFlow.update {
                        // Rename is the state Compose renders as TagListContent. The description
                        // is formatted with the selected tag's name in the same atomic update, so
                        // that screen never shows an old description.
                        it.copy(
                            currentViewState = ManageTagsAction.Rename,
                            deleteTagDescription = viewModel.stringProvider.context.getString(
                                2131888281,
                                it.selectedTag.name,
                            ),
                        )
                    }
                },
                onPrimaryButtonClick = {
                    val state = viewModel.uiStateFlow.value
                    val selectedTag = state.selectedTag
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.updateTag(selectedTag, state)
                    }
                    viewModel.onTagSaved()
                },
            )
        }
    }

    /**
     * Confirmation screen showing deleteTagDescription, filled in by EditTag's secondary button.
     * Cancel goes to onCancelClicked, and confirm deletes uiState.selectedTag.
     */
    @Composable
    fun TagListContent(uiState: FenroLixUiState) {
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth()
                .padding(bottom = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(36.dp))
            SheetHeader(
                title = stringResource(2131888284),
                subtitle = uiState.deleteTagDescription,
            )
            Spacer(modifier = Modifier.height(36.dp))
            DualButtonRow(
                modifier = Modifier.fillMaxWidth(),
                primaryButtonText = stringResource(2131886277),
                secondaryButtonText = stringResource(2131886274),
                onSecondaryButtonClick = { viewModel.onCancelClicked() },
                onPrimaryButtonClick = { viewModel.deleteTag(selectedTag = uiState.selectedTag) },
            )
        }
    }

    /**
     * Shared row used by both tag lists. It shows the emoji text, a title that takes the remaining
     * width, and a trailing switch or edit icon; NONE shows nothing at the end.
     */
    @Composable
    fun TagRow(
        modifier: Modifier = Modifier,
        emojiIcon: String,
        title: String,
        selected: Boolean = false,
        onClick: (() -> Unit)?,
        trailing: TrailingAction,
    ) {

        // The row is clickable only when onClick is non-null. Because clickable comes before
        // padding and clip, the touch area includes the 16dp and 12dp padding, and the later clip
        // does not shape it.
        Row(
            modifier = modifier
                .thenIf(onClick != null, Modifier.clickable { onClick?.invoke() })
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .clip(RoundedCornerShape(16.dp)),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TitleText(text = emojiIcon, color = AppTheme.current.colors.primaryText)
            TitleText(
                text = title,
                modifier = Modifier.weight(1f),
                color = AppTheme.current.colors.primaryText,
            )
            // A switch shows only the selected flag passed in, which only ExistingTagsContent
            // sets; EditTagContent rows keep the default false.
            if (trailing == TrailingAction.SWITCH) {
                AppSwitch(checked = selected)
            }

            if (trailing == TrailingAction.EDIT) {
                AppIcon(
                    icon = IconSource.Resource(2131231316),
                    contentDescription = stringResource(2131886286),
                    modifier = Modifier.size(20.dp),
                    tint = AppTheme.current.colors.primaryText,
                )
            }
        }
    }

    /**
     * isFocusing is the keyboard-visible flag from the calling screen. Nothing happens while no
     * popup manager exists or while its popup is already showing.
     */
    private fun handleFieldFocus(
        isFocusing: Boolean,
        keyboardController: SoftwareKeyboardController?,
        scope: CoroutineScope,
    ) {
        val manager = popupManager
        // Keyboard up, popup hidden, and the emoji edit text not focused: the keyboard is hidden
        // and the manager's dismiss runs in a coroutine, then the method returns early so the
        // second check is skipped.
        if (manager != null && !manager.popup.isShowing && isFocusing) {
            val editText = popupManager?.view
            if (editText != null && !editText.hasFocus()) {
                keyboardController?.hide()
                scope.launch {
                    popupManager?.dismiss()
                }
                return
            }
        }
        val currentManager = popupManager
        // Keyboard down and popup hidden: dismiss is called directly, without the coroutine. If
        // the keyboard is up and the edit text has focus, neither branch acts.
        if (currentManager != null && !currentManager.popup.isShowing && !isFocusing) {
            popupManager?.dismiss()
        }
    }

    /**
     * Called from the picker's onEmojiEditTextCreated. The manager is tied to both the edit text
     * and this fragment's current view, and is stored before setBuilder runs.
     */
    private fun setupEmojiPopup(emojiEditText: EmojiEditText) {
        val manager = EmojiPopupManager(emojiEditText, this.view)
        popupManager = manager
        manager.setBuilder()
    }

    @Composable
    override fun Compose() {
        // Lifecycle-aware collection, so screen changes are observed only while the owner is
        // active. Each new currentViewState starts an AnimatedContent transition.
        val uiState = viewModel.uiState.collectAsStateLifecycleAware()

        AnimatedContent(targetState = uiState.value.currentViewState) { viewState ->
            when (viewState) {
                ManageTagsAction.Save -> {
                    AddTags(uiState.value)
                }
                ManageTagsAction.Cancel -> {
                    ExistingTagsContent(uiState.value)
                }
                ManageTagsAction.Reset -> {
                    EditTagContent(uiState.value)
                }
                ManageTagsAction.Delete -> {
                    EditTag(uiState.value)
                }
                ManageTagsAction.Rename -> {
                    TagListContent(uiState.value)
                }

                else -> Unit
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both the current and previous view state start as contentState. The threads are handed
        // to the view model here, so tags is set before any screen reads it.
        viewModel.run {
            uiStateFlow.update {
                it.copy(currentViewState = contentState, previousViewState = contentState)
            }
            tags = initialTags }
        // With exactly one thread, its displayName becomes the userName subtitle shown by
        // ExistingTagsContent. With two or more, userName is left unchanged.
        if (initialTags?.size == 1) {
            viewModel.tags?.firstOrNull()?.displayName?.let { convTag ->
               viewModel.uiStateFlow.update {
                it.copy(userName = convTag)
               }
            }
        } else if (initialTags.isNullOrEmpty()) {
            viewModel.tags?.firstOrNull()?.displayName?.let { tagName ->
                viewModel.uiStateFlow.update {
                    val description = viewModel.stringProvider.context.getString(
                        2131888282,
                        tagName,
                    )
                    it.copy(userName = description)
                }
            }
        }

        // The cast relies on the parent class building a BottomSheetDialog; any other Dialog type
        // throws ClassCastException. STATE_EXPANDED opens the sheet at full height instead of its
        // peek height.
        return super.onCreateDialog(savedInstanceState).apply {
            val bottomSheetDialog = this as BottomSheetDialog
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroy() {
        // Clears the manager, which holds the emoji edit text and the fragment's view, so nothing
        // later in the teardown reaches a stale popup.
        popupManager = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model and view lifecycle owner are captured once, so the coroutine uses the
        // owner of the view created in this call.
        val vm = viewModel
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED, and collection
            // restarts when it returns to that state. collectLatest cancels an unfinished handler
            // when a newer event arrives.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.eventFlow.collectLatest { event ->
                    when (event) {
                        ManageTagsEffect.Dismiss -> {
                            dismiss()
                        }

                        is ManageTagsEffect.ShowToast -> {
                            // Every toast string is formatted with THREADS_SIZE, so a resource
                            // with one integer placeholder shows 5.
                            Toast.makeText(
                                requireContext(),
                                requireContext().getString(event.toastId, THREADS_SIZE),
                                Toast.LENGTH_LONG,
                            ).show()
                        }

                        // Only closes the emoji popup if one exists and is showing. The sheet
                        // itself stays open for this event.
                        ManageTagsEffect.Finish -> {
                            val manager = popupManager
                            if (manager != null) {
                                if (manager.popup.isShowing) {
                                    manager.popup.dismiss()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Written only by rememberSheetState: Opened while the keyboard is visible, Closed otherwise.
     */
    enum class SheetState {
        Opened, Closed
    }

    /**
     * Selects TagRow's trailing content: SWITCH draws a switch, EDIT draws an edit icon, and NONE
     * draws neither.
     */
    enum class TrailingAction {
        SWITCH, EDIT, NONE
    }

    companion object {
        /**
         * The fixed format argument passed to every ShowToast message in onViewCreated.
         */
        const val THREADS_SIZE = 5
    }
}

/*
 * Rebuilds the conversation options menu each time the selection map emits, collecting only while
 * the lifecycle owner is STARTED. Each emission turns the map's values into the list of selected
 * conversations, requests a new layout, scrolls the menu to the top, and then sets titles, icons,
 * ActionCallbacks and visibility on the menu items. With one selection, the items follow that
 * conversation's own unread, lock, pin, member and folder fields. With several, the same fields
 * are folded into YES, NO or SOME flags that pick the labels and visibility. Nothing happens when
 * the menu is null.
 */
package app.callbacks3

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.R
import app.conversation.action.ActionCallback
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu.SelectionState.NO
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu.SelectionState.SOME
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu.SelectionState.YES
import kotlinx.coroutines.flow.Flow
import model.Conversation

/**
 * Keeps no state between emissions. Each callback captures the conversation list and the job of
 * the emission that wired it.
 */
class SelectionMenuObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val selections: Flow<Map<Int, Conversation>>,
    private val menu: ConversationOptionsMenu?,
    private val viewModel: MainFragment,
) {
    /**
     * repeatOnLifecycle suspends until the lifecycle is destroyed, so this call has to run in its
     * own coroutine rather than be awaited ahead of other work.
     */
    suspend fun observe() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Map keys are ignored. Only the values, in the map's iteration order, become the
            // selection list passed to every list action.
            selections.collect { map ->
                menu?.also { optionsMenu ->
                    val positions = map.values.toList()
                    // Read once per emission, so the move callbacks pass the pendingTransactions
                    // value from when the selection changed, not from when the item is tapped.
                    val job = viewModel.pendingTransactions

                    // re-apply the current layout params to request a new layout
                    optionsMenu.layoutParams = optionsMenu.layoutParams

                    // scroll the menu to the top
                    optionsMenu.scroll.smoothScrollTo(0, 0)

                    // This return leaves only the also block. With an empty selection the layout
                    // and scroll requests have already run, but every item keeps the title,
                    // callback and visibility set by the previous emission.
                    if (positions.isEmpty()) return@also

                    // Single selection: each item follows this one conversation directly, so there
                    // is no mixed state to handle.
                    if (positions.size == 1) {
                        val node = positions[0]

                        // Open shows only when unreadCount is above zero; at zero it hides. Its
                        // action is set either way.
                        if (node.unreadCount > 0) {
                            optionsMenu.openItem.visibility = View.VISIBLE
                        } else {
                            optionsMenu.openItem.hide()
                        }
                        optionsMenu.openItem.setAction(
                            R.string.menu_item_open,
                            app.R.drawable.ic_baseline_open_in_new_24,
                            ActionCallback {
                                optionsMenu.openSelection(node)
                            })

                        // Copy is available only for a single selection; the multi-selection
                        // branch hides it.
                        optionsMenu.copyItem.visibility = View.VISIBLE
                        optionsMenu.copyItem.setAction(
                            R.string.menu_item_copy,
                            app.R.drawable.ic_baseline_content_copy_24,
                            ActionCallback {
                                optionsMenu.copyToClipBoard(node)
                            })

                        // The share action is wired before the locked check, so a locked
                        // conversation still holds a share callback while the item is hidden.
                        optionsMenu.shareItem.setAction(
                            R.string.menu_item_share,
                            app.R.drawable.ic_baseline_share_24,
                            ActionCallback {
                                optionsMenu.shareConversation(node)
                            }
                        )

                        if (node.locked) {
                            optionsMenu.shareItem.hide()
                        } else {
                            optionsMenu.shareItem.visibility = View.VISIBLE
                        }

                        // Unmerge needs at least two members. With one member the item hides, and
                        // its action stays whatever the previous emission set.
                        if (node.members.size > 1) {
                            optionsMenu.hideItem.setAction(
                                R.string.menu_item_unmerge,
                                app.R.drawable.ic_baseline_splitscreen_24,
                                ActionCallback {
                                    optionsMenu.unmerge(node)
                                }
                            )
                            optionsMenu.hideItem.visibility = View.VISIBLE
                        } else {
                            optionsMenu.hideItem.hide()
                        }

                        // A folderId of -1L turns the move item into delete group with a
                        // delete-forever icon; any other folderId gives move to folder. Both
                        // titles wire the same moveGroup call.
                        val moveTitle =
                            if (node.folderId == -1L) R.string.menu_item_delete_group
                            else R.string.menu_item_move_to_folder
                        val moveIcon =
                            if (node.folderId == -1L) app.R.drawable.ic_baseline_delete_forever_24
                            else app.R.drawable.ic_baseline_folder_move_24

                        optionsMenu.moveItem.setAction(
                            moveTitle,
                            moveIcon,
                            ActionCallback {
                                optionsMenu.moveGroup(job, node)
                            }
                        )

                        // A locked conversation hides both share and move, keyed on the same
                        // locked field.
                        if (node.locked) {
                            optionsMenu.moveItem.hide()
                        } else {
                            optionsMenu.moveItem.visibility = View.VISIBLE
                        }

                        // Title, icon and progress text all flip on pinned. A pinned conversation
                        // shows unpin and hands the unpinning message to toggleFlag.
                        val pinTitle =
                            if (node.pinned) R.string.menu_item_unpin
                            else R.string.menu_item_pin
                        val pinIcon =
                            if (node.pinned) app.R.drawable.ic_baseline_push_pin_filled_24
                            else app.R.drawable.ic_baseline_push_pin_24
                        val pinText =
                            if (node.pinned) R.string.message_unpinning_in_progress
                            else R.string.message_pinning_in_progress

                        optionsMenu.flagItem.setAction(
                            pinTitle,
                            pinIcon,
                            ActionCallback {
                                optionsMenu.toggleFlag(
                                    pinText,
                                    node
                                )
                            })
                        // For a single selection, pin and lock are shown whatever the
                        // conversation's state.
                        optionsMenu.flagItem.visibility = View.VISIBLE

                        // The archive item shows unlock with an open-lock icon for a locked
                        // conversation and lock otherwise. archiveConversation receives the
                        // matching progress text.
                        val archiveTitle =
                            if (node.locked) R.string.menu_item_unlock
                            else R.string.menu_item_lock
                        val archiveIcon =
                            if (node.locked) app.R.drawable.ic_baseline_lock_open_24
                            else app.R.drawable.ic_baseline_lock_24
                        val archiveText =
                            if (node.locked) R.string.message_unlock_in_progress
                            else R.string.message_lock_in_progress

                        optionsMenu.archiveItem.setAction(
                            archiveTitle,
                            archiveIcon,
                            ActionCallback {
                                optionsMenu.archiveConversation(
                                    archiveText,
                                    node
                                )
                            }
                        )

                        optionsMenu.archiveItem.visibility = View.VISIBLE

                        // Only the action is set for delete; this observer never changes its
                        // visibility.
                        optionsMenu.deleteItem.setAction(
                            R.string.menu_item_delete,
                            app.R.drawable.ic_baseline_delete_24,
                            ActionCallback {
                                optionsMenu.removeConversation(
                                    node
                                )
                            }
                        )

                    } else if (positions.size > 1) {

                        // Both checks are needed because, for a non-empty list, all and none can
                        // both be false. For example, three conversations with one locked give
                        // allLocked false and noneLocked false, so lockFlag is SOME.
                        val allLocked = positions.all { it.locked }
                        val noneLocked = positions.none { it.locked }

                        // YES means every selected conversation is locked, NO means none is, and
                        // SOME means a mix. The flag drives share, move and archive below.
                        val lockFlag =
                            if (allLocked) YES
                            else if (noneLocked) NO
                            else SOME

                        // Open shows if at least one selection has unread messages. Its callback
                        // opens the whole list, not only the unread ones.
                        if (positions.any { it.unreadCount > 0 }) {
                            optionsMenu.openItem.visibility = View.VISIBLE
                        } else {
                            optionsMenu.openItem.hide()
                        }

                        optionsMenu.openItem.setAction(R.string.menu_item_open,
                            app.R.drawable.ic_baseline_open_in_new_24,
                            ActionCallback {
                                optionsMenu.openSelectionList(
                                    positions,
                                )
                            }
                        )

                        optionsMenu.copyItem.hide()

                        optionsMenu.shareItem.setAction(
                            R.string.menu_item_share_all,
                            app.R.drawable.ic_baseline_share_24,
                            ActionCallback {
                                optionsMenu.shareList(positions)
                            }
                        )
                        // Share all shows only when no selected conversation is locked. Any locked
                        // one (YES or SOME) hides it.
                        if (lockFlag != NO) {
                            optionsMenu.shareItem.hide()
                        } else {
                            optionsMenu.shareItem.visibility = View.VISIBLE
                        }

                        val allPinned = positions.all { it.pinned }
                        val nonePinned = positions.none { it.pinned }

                        // The same three-way fold, applied to pinned. For example, two pinned and
                        // one unpinned give SOME.
                        val pinFlag =
                            if (allPinned) YES
                            else if (nonePinned) NO
                            else SOME

                        // Only an all-pinned selection gets the unpin title, icon and text. NO and
                        // SOME both get the pin ones.
                        val pinTitle = if (pinFlag == YES) R.string.menu_item_unpin else R.string.menu_item_pin
                        val pinIcon = if (pinFlag == YES) app.R.drawable.ic_baseline_push_pin_filled_24 else app.R.drawable.ic_baseline_push_pin_24
                        val pinText = if (pinFlag == YES) R.string.message_unpinning_selections_in_progress else R.string.message_pinning_selections_in_progress

                        optionsMenu.flagItem.setAction(
                            pinTitle,
                            pinIcon,
                            ActionCallback {
                                optionsMenu.toggleFlag(
                                    pinText,
                                    positions,
                                )
                            })
                        // A mixed pin state hides the item, so the pin title wired for SOME is
                        // never shown.
                        if (pinFlag != SOME) {
                            optionsMenu.flagItem.visibility = View.VISIBLE
                        } else {
                            optionsMenu.flagItem.hide()
                        }

                        optionsMenu.hideItem.setAction(R.string.menu_item_unmerge_all,
                            app.R.drawable.ic_baseline_call_split_24,
                            ActionCallback {
                                optionsMenu.unmergeList(
                                    positions,
                                )
                            })

                        // Unmerge all shows for two to four selections. Five or more hide it,
                        // though its action is still set.
                        if (positions.size > 4) {
                            optionsMenu.hideItem.hide()
                        } else {
                            optionsMenu.hideItem.visibility = View.VISIBLE
                        }

                        // This flag runs the opposite way from the lock and pin flags: YES means
                        // no selection has folderId -1L, NO means all of them do. For example,
                        // folderIds 3 and -1 give noneAtRoot false and allAtRoot false, so
                        // rootFlag is SOME.
                        val noneAtRoot = positions.none { it.folderId == -1L }
                        val allAtRoot = positions.all { it.folderId == -1L }

                        val rootFlag =
                            if (noneAtRoot) YES
                            else if (allAtRoot) NO
                            else SOME

                        // rootFlag YES gives move to folder; NO and SOME give delete group. This
                        // matches the single-selection rule, where -1L means delete group.
                        val moveTitle =
                            if (rootFlag == YES) R.string.menu_item_move_to_folder
                            else R.string.menu_item_delete_group
                        val moveIcon =
                            if (rootFlag == YES) app.R.drawable.ic_baseline_folder_move_24
                            else app.R.drawable.ic_baseline_delete_forever_24

                        optionsMenu.moveItem.setAction(
                            moveTitle,
                            moveIcon,
                            ActionCallback {
                                optionsMenu.moveList(job, positions)
                            }
                        )

                        // Move shows only when the folder state is uniform and nothing is locked.
                        // For example, all in folders but one locked gives rootFlag YES and
                        // lockFlag SOME, which hides the item.
                        if (rootFlag != SOME && lockFlag == NO) {
                            optionsMenu.moveItem.visibility = View.VISIBLE
                        } else {
                            optionsMenu.moveItem.hide()
                        }

                        // Unlock all applies only when every selection is locked. NO gives lock
                        // all, and SOME hides the item below.
                        val archiveTitle =
                            if (lockFlag == YES) R.string.menu_item_unlock
                            else R.string.menu_item_lock
                        val archiveIcon =
                            if (lockFlag == YES) app.R.drawable.ic_baseline_lock_open_24
                            else app.R.drawable.ic_baseline_lock_24
                        val archiveText =
                            if (lockFlag == YES) R.string.message_unlock_all_in_progress
                            else R.string.message_lock_all_in_progress

                        optionsMenu.archiveItem.setAction(
                            archiveTitle,
                            archiveIcon,
                            ActionCallback {
                                optionsMenu.archiveList(
                                    archiveText,
                                    positions
                                )
                            })

                        if (lockFlag == SOME) {
                            optionsMenu.archiveItem.hide()
                        } else {
                            optionsMenu.archiveItem.visibility = View.VISIBLE
                        }

                        // As in the single branch, delete gets only an action, wired for any
                        // selection of two or more.
                        optionsMenu.deleteItem.setAction(R.string.menu_item_delete,
                            app.R.drawable.ic_baseline_delete_24,
                            ActionCallback {
                                optionsMenu.deleteList(
                                    positions,
                                )
                            })
                    }
                }
            }
        }
    }
}

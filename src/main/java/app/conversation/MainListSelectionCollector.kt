/*
 * Keeps the selection bar in step with the current selection map. Each emission refreshes both
 * conversation lists. It then builds an item view for every selected conversation whose id is not
 * among the bar's items, and animates out the children of earlier items whose ids are gone. The
 * bar's items list is the state shared between emissions: it holds the previous selection for
 * comparison and is replaced with the new one at the end of each pass.
 */
package app.conversation

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.selection.MultipleSelectionDelegate
import app.selection.ScrollToEndTask
import app.selection.SelectionClickListener
import app.selection.SettingsActionTask
import app.callbacks.UnmergeDialogCallback
import app.ui2.ResultDispatcher
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.ui.sections.mainscreen.multipleselection.MultipleSelectionItemView
import miravia.Conversation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the selection map while the owner is STARTED, refreshes the conversation
 * adapters and syncs the MultipleSelection bar with the selected conversations: new items
 * are added with a scale-in animation, deselected ones are scaled out and removed.
 */
class MainListSelectionCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<*>,
    private val fragment: ChatHost
) {
    /**
     * Suspends until the owner's lifecycle is destroyed. repeatOnLifecycle cancels collection when
     * the owner drops below STARTED and starts a fresh collect of the flow each time it reaches
     * STARTED again.
     */
    suspend fun collect() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest { linkedHashSet ->
                val map = linkedHashSet as Map<*, *>
                // Throws if the host's binding is null when an emission arrives.
                val binding = fragment.binding!!
                // Both lists are redrawn in full so their rows reflect the new selection.
                binding.mainScreenView.allConversations.getAllConversationsAdapter().notifyDataSetChanged()
                binding.mainScreenView.pinnedConversations.getPinnedConversationsAdapter()
                    .notifyDataSetChanged()
                val multipleSelection = binding.mainScreenView.multipleSelection
                val list: List<Conversation> = map.values.toList() as List<Conversation>
                // Item count before this emission, read before the loops; kept and the removal
                // pass are sized by it, since items is only replaced at the end.
                val length = multipleSelection.items.size
                // Marks which of the previously shown items are still selected
                val kept = BooleanArray(length)
                // Matching is by id, and the inner scan does not stop at the first hit, so every
                // earlier item with that id is marked kept. Example: old items with ids [3, 5] and
                // a new selection [5, 8] mark index 1 kept, leave index 0 for removal and build a
                // new view for 8.
                for (value in list) {
                    var containsItem = false
                    for (index in 0..<multipleSelection.items.size) {
                        if (multipleSelection.items[index]!!.id == value.id) {
                            kept[index] = true
                            containsItem = true
                        }
                    }
                    if (!containsItem) {
                        // Width and height of -2, which the platform treats as WRAP_CONTENT.
                        val linearLayoutParams =
                            LinearLayout.LayoutParams(-2, -2)
                        val context: Context = multipleSelection.context
                        val multipleSelectionDelegate =
                            MultipleSelectionDelegate(multipleSelection)
                        val multipleSelectionItemView =
                            MultipleSelectionItemView(context)
                        multipleSelectionItemView.mergedConversation = value
                        multipleSelectionItemView.selected = (false)
                        ConversationsRepository.getInstance(context)
                        multipleSelectionItemView.selectionListener = multipleSelectionDelegate
                        // Inflating with the item view as root attaches the layout's views to it,
                        // so the findViewById calls below must come after this.
                        View.inflate(
                            context,
                            R.layout.view_opened_chat_selection_item,
                            multipleSelectionItemView
                        )
                        // Starts at zero scale so the animation at the end grows it to full size
                        // over 150 ms.
                        multipleSelectionItemView.scaleX = 0f
                        multipleSelectionItemView.scaleY = 0f
                        multipleSelectionItemView.itemContainer = multipleSelectionItemView.findViewById(
                            R.id.selection_item_container
                        )
                        multipleSelectionItemView.imageView = multipleSelectionItemView.findViewById(
                            R.id.selection_item_image
                        )
                        multipleSelectionItemView.titleText = multipleSelectionItemView.findViewById(
                            R.id.selection_item_title
                        )
                        multipleSelectionItemView.themedImage =
                            multipleSelectionItemView.findViewById(R.id.selection_item_image_res)
                        multipleSelectionItemView.selected = (false)
                        multipleSelectionItemView.itemContainer.setSelected(false)
                        multipleSelectionItemView.titleText.setSelected(false)
                        multipleSelectionItemView.themedImage.setVisibility(View.GONE)
                        multipleSelectionItemView.imageView.setVisibility(View.VISIBLE)
                        var displayName = value.getDisplayName()
                        // Names over 16 characters are cut to 14 plus two dots: a 20-character
                        // name becomes 16 characters, while one of exactly 16 is kept as is.
                        if (displayName != null && displayName.length > 16) {
                            displayName = displayName.substring(0, 14) + ".."
                        }
                        multipleSelectionItemView.titleText.setText(displayName)
                        ConversationsRepository.loadAvatar(
                            multipleSelectionItemView.imageView,
                            value
                        )
                        multipleSelectionItemView.itemContainer.setOnClickListener(
                            SelectionClickListener(
                                multipleSelectionItemView
                            )
                        )
                        multipleSelection.selectionContainer.addView(
                            multipleSelectionItemView,
                            linearLayoutParams
                        )
                        // Posted with a 100 ms delay, so it runs after this addView call has
                        // returned.
                        multipleSelection.scrollView.postDelayed(
                            ScrollToEndTask(
                                multipleSelection
                            ), 100L
                        )
                        multipleSelectionItemView.alpha = (1.0f)
                        multipleSelectionItemView.animate().scaleY(1.0f).scaleX(1.0f)
                            .setDuration(150L)
                    }
                }
                // For each previous item that no new conversation matched, every container child
                // with the same conversation id is scaled to zero over 150 ms. The end action,
                // built from the bar and that child, runs when the animation ends.
                for (index in 0..<length) {
                    if (!kept[index]) {
                        val removed =
                            multipleSelection.items[index]
                        for (childIndex in 0..<multipleSelection.selectionContainer.childCount) {
                            // Assumes every child of the container is a MultipleSelectionItemView.
                            val child =
                                multipleSelection.selectionContainer.getChildAt(childIndex) as MultipleSelectionItemView
                            if (child.mergedConversation.id == removed!!.id) {
                                child.animate().scaleY(0f).scaleX(0f)
                                    .setDuration(150L)
                                    .withEndAction(
                                        SettingsActionTask(
                                            ResultDispatcher(
                                                UnmergeDialogCallback(
                                                    1,
                                                    multipleSelection,
                                                    child
                                                )
                                            ),
                                            0
                                        )
                                    )
                            }
                        }
                    }
                }
                // Assigned last because both passes above compare against the previous items; the
                // next emission diffs against this list.
                multipleSelection.items = list
            }
        }
    }
}

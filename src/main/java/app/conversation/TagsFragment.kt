/*
 * Hosts the tagged conversations list and wires it to the tree parent's shared state once the view
 * exists. All collectors use the view lifecycle scope, so they end with the view. Selection
 * changes redraw the list, inset flows set the padding, and the tag and entity flows go to
 * separate observers.
 */
package app.conversation

import itemclick.TaggedItemClickListener
import itemlongclick.TaggedItemLongClickListener
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.PrivaZaBinding
import kotlinx.coroutines.launch
import premium.ads.showInterstitialAd2

class TagsFragment : BaseTreeFragment(R.layout.tagged_conversations_container) {
    /**
     * The ad is shown only when the host is an AppCompatActivity, and before the view is torn
     * down.
     */
    override fun onDestroyView() {
        (activity as? AppCompatActivity)?.let { activity ->
            activity.showInterstitialAd2()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PrivaZaBinding.bind(view as FrameLayout)
        // Without a parent state nothing is wired: no listeners, no padding and no list updates.
        getTreeParentState()?.let {
            getTreeParentState()?.tagSelectionState?.let {selectionState ->
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        selectionState.selectedEntities.collect {
                            // Any change to the selected set refreshes every row, so selection
                            // marks are redrawn.
                            binding.privaZaContainerView.listHolder.privaZaListAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            binding.privaZaContainerView.listHolder.privaZaListAdapter.clickListener = TaggedItemClickListener(this, it.tagSelectionState)
            binding.privaZaContainerView.listHolder.privaZaListAdapter.longClickListener = TaggedItemLongClickListener(this)
            // Falls back to zero side padding when the fragment has no context.
            val horizontalPadding = context?.resources?.getDimensionPixelSize(R.dimen.main_screen_side_padding) ?: 0
            viewLifecycleOwner.lifecycleScope.launch { InsetsObserver.observeInsets(it.mainScreenInsets.topInset, binding, horizontalPadding) }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    it.mainScreenInsets.bottomInsetWithSelection.collect {
                        binding.privaZaContainerView.run {
                            // Only the bottom changes here, and paddingTop is read at each
                            // emission, so the top inset set elsewhere is kept.
                            setPadding(horizontalPadding, paddingTop, horizontalPadding, it)
                        }
                    }
                }
            }
            // Both list observers below read from this same tag manager.
            val tagManager = it.treeTagManager
            viewLifecycleOwner.lifecycleScope.launch {
                ConversationsListObserver.observe(
                    tagManager.tagsFlow,
                    binding,
                    this@TagsFragment
                )
            }
            viewLifecycleOwner.lifecycleScope.launch {
                TagChangeObserver.observe(
                    tagManager.entityFlow,
                    binding
                )
            }
        }
    }
}

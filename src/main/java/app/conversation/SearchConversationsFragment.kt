/*
 * Sets up the search-conversations screen by binding the view, wiring the list adapter's listener
 * and selection checker, and launching collectors for selection, insets, the tag list and the
 * summary list. The binding is held only between onViewCreated and onDestroyView. Each collector
 * runs in viewLifecycleOwner.lifecycleScope, so it is cancelled when the view is destroyed. Setup
 * depends on the parent ChatSession state, and without that state the view stays bound but nothing
 * is wired.
 */
package app.conversation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.SearchConversationsBinding
import app.callbacks3.ChatSession
import app.selection.MultipleSelectionDelegate
import kotlinx.coroutines.launch

class SearchConversationsFragment : BaseTreeFragment(R.layout.search_conversations) {

    /**
     * Non-null only while the view exists, and set to null in onDestroyView so the fragment keeps
     * no view references afterwards.
     */
    private var binding: SearchConversationsBinding? = null

    override fun onDestroyView() {
        // The container is cleared while the binding is still reachable, before the reference is
        // dropped.
        binding?.container?.clear()
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = SearchConversationsBinding.bind(view)
        this.binding = binding

        // Without a parent ChatSession the method returns early, and the adapter is left with no
        // listener or selection checker.
        val mainState = getTreeParentState<ChatSession>() ?: return

        getTreeParentState<ChatSession>()?.tagSelectionState?.let { selectionState ->
            viewLifecycleOwner.lifecycleScope.launch {
                SelectionCollector(viewLifecycleOwner, selectionState.selectedEntities, binding)
            }
        }

        val conversationsAdapter =
            binding.container.container.searchConversationsListAdapter

        val entityListener = SearchEntityListener().apply {
            presenter = this@SearchConversationsFragment
            selectionState = mainState.tagSelectionState
        }
        conversationsAdapter.listener = entityListener

        conversationsAdapter.selectionChecker = MultipleSelectionDelegate(this)

        // Falls back to 0 when the fragment has no context.
        val bottomPadding =
            context?.resources?.getDimensionPixelSize(R.dimen.large_gap_size) ?: 0

        val insetsState = mainState.mainScreenInsets

        viewLifecycleOwner.lifecycleScope.launch {
            BottomInsetCollector(
                lifecycleOwner = viewLifecycleOwner,
                flow = insetsState.topInset,
                binding = binding,
                bottomPadding = bottomPadding
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            TopInsetCollector(
                lifecycleOwner = viewLifecycleOwner,
                flow = insetsState.bottomInsetWithSelection,
                binding = binding,
                topPadding = bottomPadding
            )
        }

        val conversationFlows = mainState.conversationFlows

        viewLifecycleOwner.lifecycleScope.launch {
            SearchConversationsCollector(
                lifecycleOwner = viewLifecycleOwner,
                flow = conversationFlows.tagFlow,
                binding = binding,
                fragment = this@SearchConversationsFragment
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ConversationsListCollector(
                lifecycleOwner = viewLifecycleOwner,
                flow = conversationFlows.summaryFlow,
                binding = binding
            )
        }
    }
}

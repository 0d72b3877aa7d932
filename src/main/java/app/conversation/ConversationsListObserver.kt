/*
 * Collects a flow of conversation lists while the owner is at least STARTED, replacing the
 * adapter's contents and updating the found-count and no-results labels on each emission.
 */
package app.conversation

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.PrivaZaBinding
import kotlinx.coroutines.flow.Flow

suspend fun ConversationsListObserver(
    lifecycleOwner: LifecycleOwner,
    tagFlow: Flow<List<Inline>>,
    binding: PrivaZaBinding,
    fragment: TagsFragment
) {
    // repeatOnLifecycle cancels collection when the lifecycle drops below STARTED, starts a new
    // one on return, and suspends until the lifecycle is destroyed.
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        tagFlow.collect { tagSet ->
            with(binding.privaZaContainerView.privaZaList.privaZaListAdapter) {
                // Clearing and then adding replaces the whole list, and notifyDataSetChanged
                // redraws every row because no per-item change is reported.
                conversations.clear()
                conversations.addAll(tagSet)
                notifyDataSetChanged()
            }

            val conversationsCount = tagSet.size

            // Only a count of exactly 1 takes the singular string; 0 and 2 or more take the plural
            // one.
            if (conversationsCount == 1) {
                binding.privaZaContainerView.tv_taggedFound.text = fragment.requireContext().getString(
                    R.string.conversation_with_this_tag,
                    conversationsCount
                )
            } else {
                binding.privaZaContainerView.tv_taggedFound.text = fragment.requireContext().getString(
                    R.string.conversations_with_this_tag,
                    conversationsCount
                )
            }

            // Exactly one label is visible: an empty list shows the no-results text, and any other
            // size shows the count.
            binding.privaZaContainerView.tv_taggedNoResults.visibility =
                if (conversationsCount == 0) View.VISIBLE else View.GONE
            binding.privaZaContainerView.tv_taggedFound.visibility =
                if (conversationsCount == 0) View.GONE else View.VISIBLE
        }
    }
}

/*
 * Shows or hides the pinned conversations view as the observed list changes, then sorts the list
 * with ConversationOrderComparator and hands it to the view.
 */
package app.conversation

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import java.util.Collections

class PinnedConversationsObserver(val fragment: ConversationListFragment) :
    Observer<List<ConversationWithMessages>?> {
    override fun onChanged(list: List<ConversationWithMessages>?) {
        if (!list.isNullOrEmpty()) {
            fragment.binding.view.pinnedConversationsView.apply {
                this.visibility = View.VISIBLE
                this.animate()
                    .alpha(1.0f)
                Log.d("PinnedConversationsView", "showpinnedconvo: ")
            }
        } else {
            fragment.binding.view.pinnedConversationsView.apply {
                this.animate()
                    .alpha(0.0f)
                this.visibility = View.GONE
                Log.d("PinnedConversationsView", "hidepinnedconvo: ")
            }
        }
        // Sorts the observed list in place, so the caller's list order changes as well.
        Collections.sort(list, ConversationOrderComparator())
        fragment.binding.view.pinnedConversationsView.setItems(list)
    }

}

/*
 * Refreshes the archived list adapter with each new list, then updates the count label and
 * switches between the empty and found messages.
 */
package app.conversation

import android.view.View
import androidx.lifecycle.Observer
import app.binding.ArchivedConversationsBinding

class ArchivedListObserver(
    private val binding: ArchivedConversationsBinding,
    private val fragment: ArchivedFragment,
) : Observer<List<Any>> {
    override fun onChanged(list: List<Any>?) {
        binding.archivedConversationsContainerView.listHolder.archivedConversationsListAdapter.run {
            // Items are replaced wholesale, so a full refresh follows.
            items.clear()
            items.addAll(list!!)
            notifyDataSetChanged()
        }
        val count = list?.size ?: 0
        fragment.apply {
            (binding.archivedConversationsContainerView).apply {
                // One item picks the singular string, and any other count, zero included, uses the
                // plural: for example, 3 items shows the plural text formatted with 3.
                if (count == 1) {
                    tv_archivedFound.text = requireContext().getString(R.string.tagged_conversations_found, count)
                } else {
                    tv_archivedFound.text = requireContext().getString(R.string.tagged_conversations_found_plural, count)
                }
                tv_archivedEmpty.visibility = if (count == 0) View.VISIBLE else View.GONE
                tv_archivedFound.visibility = if (count == 0) View.GONE else View.VISIBLE
            }
        }
    }
}

/*
 * Turns a tap on a contact tile into an OpenConversation event. A holder that has no position at
 * tap time (-1) makes getOrNull return null, so no event is sent.
 */
package app.search2

import android.view.View

class ContactClickListener(
    private val adapter: ContactAdapter,
    private val holder: ContactAdapter.ContactViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.currentList
            .getOrNull(holder.bindingAdapterPosition)
            ?.let { adapter.events.trySend(SearchEvent2.OpenConversation(it.conversationId)) }
    }
}

/*
 * Turns a tap on a suggestion row into an OpenSuggestionEvent carrying its query. A holder with no
 * current position gives no event.
 */
package app.search2

import android.view.View

class SuggestionClickListener(
    private val adapter: SuggestionAdapter,
    private val holder: SuggestionAdapter.SuggestionViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.currentList
            .getOrNull(holder.bindingAdapterPosition)
            ?.let { adapter.events.trySend(SearchEvent.OpenSuggestionEvent(it.query)) }
    }
}

/*
 * Opens a one-item action menu anchored to a long-pressed suggestion row. Choosing the item sends
 * RemoveSuggestionEvent for that row's query.
 */
package app.search2

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.spotlight.ActionItem
import app.ui.spotlight.ActionMenuBuilder

class SuggestionLongClickListener(
    private val adapter: SuggestionAdapter,
    private val holder: SuggestionAdapter.SuggestionViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        adapter.currentList
            .getOrNull(holder.bindingAdapterPosition)
            ?.let { entity ->
                val itemView = holder.itemView
                // The entity is captured when the menu opens, so the removal names that query even
                // if the list changes before the item is chosen.
                ActionMenuBuilder(itemView.context).run {
                    items = listOfNotNull(
                        ActionItem(
                            title  = itemView.context.getString(R.string.chat_option_remove),
                            image  = ContextCompat.getDrawable(itemView.context, R.drawable.remove_action),
                            action = { adapter.events.trySend(SearchEvent.RemoveSuggestionEvent(entity.query)) }
                        )
                    )
                    // The menu is anchored to the pressed row.
                    anchorView = itemView
                    show()
                }
            }
        // Returning true marks the long press as consumed, even when no row was found, so no
        // ordinary click follows.
        return true

    }
}

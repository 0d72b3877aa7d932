/*
 * Routes clicks from several unrelated views through one View.OnClickListener: the action number
 * fixed at construction picks the branch, and target is cast to the type that branch expects, so a
 * mismatched pair throws ClassCastException on click.
 */
package app.appselector

import android.view.View
import android.widget.Toast
import app.conversations.ArchivedConversationsAdapter
import com.evbetro.bllocjavatree.ui.sections.conversation.settings.SinglePlatformView
import com.evbetro.kotlintiles.ui.mainlist.appselector.AppSelectorSearchbarView
import com.vungle.ads.L_2

/** Shared click listener; [action] selects how [target] handles the click. */
class ClickListener(
  val target: Any,
  val action: Int
): View.OnClickListener {
  override fun onClick(view: View) {
    when (action) {
      0 -> (target as AppSelectorSearchbarView).listener?.onSearchbarClicked()
      1 -> L_2.c(target as L_2, view)
      2 -> Toast.makeText((target as SinglePlatformView).context, "Feature not yet available", Toast.LENGTH_SHORT).show()
      else -> {
        // Any action other than 0, 1 or 2, negatives included, lands here, so target must be an
        // item holder.
        val holder = target as ArchivedConversationsAdapter.ItemHolder
        // Reaches the enclosing adapter of the item holder.
        holder.`this$0`.itemClickListener?.onItemClicked(holder.item)
      }
    }
  }
}

/*
 * Forwards a click on the footer row to the adapter's click callback, passing the RatioWidgets
 * item at that position.
 */
package app.widget.selector

import android.view.View

import com.evbetro.root.ui.widgetselector.WidgetSelectorAdapter

class RatioWidgetsClickListener(private val holder: WidgetSelectorAdapter.FooterViewHolder, private val adapter: WidgetSelectorAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        // -1 is RecyclerView's no-position value, so a click that arrives while the footer is
        // unbound or being removed does nothing; a non-RatioWidgets item there would make the cast
        // throw.
        if (holder.bindingAdapterPosition != -1) {
            val item = ((adapter.getItem(holder.bindingAdapterPosition) as WidgetSelectorAdapter.WidgetItem.RatioWidgets))
            adapter.clickListener.invoke(item)
        }
    }
}

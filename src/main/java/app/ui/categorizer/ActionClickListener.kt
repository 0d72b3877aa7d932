/*
 * Dispatches a click to one of several targets chosen by an integer code; the code fixes the
 * expected target type, so a mismatched pair fails with ClassCastException on click.
 */
package app.ui.categorizer

import android.view.View
import com.evbetro.uicomponents.view.SearchView
import com.daldatia.ui.main.common.inputbar.InputActionView
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity

/**
 * Click listener shared by several views; [type] selects the action run on [target].
 */
class ActionClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val t = target
        when (type) {
            0 -> {
                val item = t as CategorizerItem
                item.setItemSelected(!item.radioSelected)
            }
            // Does nothing if the search view has no listener set.
            1 -> {
                val searchView = t as SearchView
                searchView.searchListener?.onSelected()
            }
            2 -> {
                val dialog = t as RateBarDialog
                dialog.dismissAllowingStateLoss()
            }
            3 -> {
                val activity = t as RelaunchPremiumActivity
                activity.finish()
            }
            else -> {
                val inputView = t as InputActionView
                inputView.hideInputActionMenu()
            }
        }
    }
}

/*
 * Hides the search bar icon when the bound field gains focus.
 */
package app.ui7

import android.view.View
import bindings.SearchBinding

class SearchFocusListener(private val binding: SearchBinding) : View.OnFocusChangeListener {
	override fun onFocusChange(view: View?, hasFocus: Boolean) {
		// Losing focus leaves the icon as it is.
		if (hasFocus){
			binding.searchBarIcon.visibility = View.GONE
		}
	}
}

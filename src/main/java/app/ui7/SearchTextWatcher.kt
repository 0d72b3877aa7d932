/*
 * Forwards each text change in the search field to the search listener, and switches the clear
 * button and the search icon between shown and hidden.
 */
package app.ui7

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.evbetro.uicomponents.view.SearchView

class SearchTextWatcher(private val searchView: SearchView): TextWatcher {
	override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
	}

	override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
		// The query is sent before the visibility changes, and it is sent even when the text is
		// empty.
		searchView.searchListener?.onQueryChanged(charSequence.toString())

		val hasText = !(charSequence.toString().isEmpty())
		if (!hasText)
			// Empty text hides the clear button but does not bring back the search icon.
			searchView.binding.clearSearch.visibility = View.GONE
		else{
			searchView.binding.clearSearch.visibility = View.VISIBLE
			searchView.binding.searchBarIcon.visibility = View.GONE
		}
	}

	override fun afterTextChanged(editable: Editable?) {
	}
}

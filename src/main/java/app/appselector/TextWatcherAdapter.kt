/*
 * Keeps the search bar in step with its text field. Each text change is passed to the bar's
 * listener as a query string. The clear button and the search icon are then shown or hidden
 * according to whether the text is empty.
 */
package app.appselector

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.bindings.TextPairBinding
import com.evbetro.kotlintiles.ui.mainlist.appselector.AppSelectorSearchbarView
import com.evbetro.uicomponents.old.customviews.ThemeableImageView

class TextWatcherAdapter(
  val searchBar: AppSelectorSearchbarView
) : TextWatcher {
  /**
   * Only onTextChanged acts; TextWatcher requires these two callbacks, and they do nothing.
   */
  override fun afterTextChanged(editable: Editable?) {}

  override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

  override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    searchBar.listener?.onQueryChanged(sequence.toString())
    // For a null sequence, toString gives "null", so it counts as non-empty and the listener
    // receives "null".
    val isEmpty = sequence.toString() == ""
    val binding: TextPairBinding = searchBar.binding
    // Only the non-empty branch touches the search icon, so clearing the text leaves the icon
    // hidden.
    if (isEmpty) {
      val clearSearch: View = binding.clearSearch as ThemeableImageView
      clearSearch.visibility = View.GONE
    } else {
      val clearSearch: View = binding.clearSearch as ThemeableImageView
      clearSearch.visibility = View.VISIBLE
      val searchBarIcon: View = binding.searchBarIcon as ThemeableImageView
      searchBarIcon.visibility = View.GONE
    }
  }
}

/*
 * Tells the search bar's listener when the bar gains focus.
 */
package app.appselector

import android.view.View
import com.evbetro.kotlintiles.ui.mainlist.appselector.AppSelectorSearchbarView

class FocusChangeListener(
  val searchBar: AppSelectorSearchbarView
) : View.OnFocusChangeListener {
  override fun onFocusChange(view: View, hasFocus: Boolean) {
    // Losing focus is ignored, and nothing happens when no listener is set.
    if (hasFocus) {
      searchBar.listener?.onSearchbarFocused()
    }
  }
}

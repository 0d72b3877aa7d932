/*
 * Routes a click by index. Index 0 toggles an AppTileViewHolder's selection. Any other index
 * treats handler as a LimitBottomSheetFragment and launches updateLimit on its view model's scope.
 * A handler of another type makes the cast throw ClassCastException.
 */
package app.appselector

import androidx.lifecycle.viewModelScope
import com.evbetro.kotlintiles.talletia.ui.usagelimitreached.LimitBottomSheetFragment
import com.evbetro.kotlintiles.talletia.ui.usagelimitreached.updateLimit
import kotlinx.coroutines.launch

class ClickHandler(
  private val handler: Any,
  private val index: Int
) : android.view.View.OnClickListener {
  override fun onClick(it: android.view.View) {
    when (index) {
      0 -> (handler as AppSelectorAdapter.AppTileViewHolder).toggleSelection()
      else -> (handler as LimitBottomSheetFragment).let { fragment ->
        val model = fragment.limitViewModel
        model.viewModelScope.launch {
          updateLimit(model)
        }
      }
    }
  }
}

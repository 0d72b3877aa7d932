/*
 * A two-argument callback whose branch is chosen by participant: 0 saves a bitmap as a component's
 * icon, and any other value runs a stored composable or skips its group.
 */
package app.drawer

import android.content.ComponentName
import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.evbetro.kotlintiles.ui.BottomSheetAppDrawerFragment
import kotlinx.coroutines.launch

class AppDrawerLambda(y: Any, x: Int) : Function2<Any, Any, Unit> {
	private val participant = x
	private val substitute = y

	override fun invoke(componentName: Any, bitmap: Any) {
		when (participant) {
			0 -> {
				val name = componentName as ComponentName
				val image = bitmap as Bitmap
				val model = (substitute as BottomSheetAppDrawerFragment).viewModel
				// Launched in viewModelScope, so the save is cancelled if the view model is
				// cleared, and invoke returns before it finishes.
				model.viewModelScope.launch {
					model.iconManager.saveIcon(
						name,
						image
					)
				}
			}
			else -> {
				val composer = componentName as Composer
				// Skip when nothing changed and the composer allows skipping
				if (((bitmap as Number).toInt() and 0xb) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					((substitute as State<*>).value as (Composer, Int) -> Unit).invoke(
						composer,
						0
					)
				}
			}
		}
	}
}

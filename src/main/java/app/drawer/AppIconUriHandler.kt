/*
 * Sets a component's icon from a picked Uri by launching iconManager.setAppIcon in the view
 * model's viewModelScope, so invoke returns before the icon is stored.
 */
package app.drawer

import android.content.ComponentName
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.evbetro.kotlintiles.ui.BottomSheetAppDrawerFragment
import kotlinx.coroutines.launch

class AppIconUriHandler(private val fragment: BottomSheetAppDrawerFragment) :
	Function2<ComponentName, Uri, Unit> {
	override fun invoke(componentName: ComponentName, uri: Uri) {
		val model = fragment.viewModel
		model.viewModelScope.launch {
			model.iconManager.setAppIcon(componentName, uri)
		}
	}
}

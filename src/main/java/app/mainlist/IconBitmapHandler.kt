/*
 * Callback that hands a component's bitmap to the fragment's view model for image-preview
 * handling.
 */
package app.mainlist

import android.content.ComponentName
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment
import kotlinx.coroutines.launch

internal class IconBitmapHandler(private val fragment: MainListFragment) : (ComponentName, Bitmap) -> Unit {
    override fun invoke(componentName: ComponentName, bitmap: Bitmap) {
        val viewModel = fragment.viewModel
        // Launching in viewModelScope lets the suspending handler run from this plain callback;
        // the work is cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch { viewModel.handleImagePreview(componentName, bitmap) }
    }
}

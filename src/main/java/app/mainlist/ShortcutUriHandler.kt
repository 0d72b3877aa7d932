/*
 * Callback that passes a component's URI to the view model's image-preview handler, launched in
 * viewModelScope so the handler can suspend.
 */
package app.mainlist

import android.content.ComponentName
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment
import kotlinx.coroutines.launch

internal class ShortcutUriHandler(private val fragment: MainListFragment) : (ComponentName, Uri) -> Unit {
    override fun invoke(componentName: ComponentName, uri: Uri) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.handleImagePreview(componentName, uri) }
    }
}

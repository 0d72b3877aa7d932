/*
 * Applies a cropped image URI as an app component's icon through the icon manager; a null URI is
 * passed on unchanged.
 */
package app.mainlist

import android.content.ComponentName
import android.net.Uri
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel

class SetAppIconJob(private val viewModel: MainListFragmentViewModel, private val componentName: ComponentName, private val croppedUri: Uri?) {
    suspend fun execute() {
        viewModel.iconManager.setAppIcon(componentName, croppedUri)
    }
}

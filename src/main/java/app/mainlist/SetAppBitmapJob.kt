/*
 * Stores a ready-made bitmap as the icon for one app component by handing both to the view model's
 * icon manager.
 */
package app.mainlist

import android.content.ComponentName
import android.graphics.Bitmap
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel

class SetAppBitmapJob(private val viewModel: MainListFragmentViewModel, private val componentName: ComponentName, private val icon: Bitmap) {
    suspend fun execute() {
        viewModel.iconManager.saveIcon(componentName, icon)
    }
}

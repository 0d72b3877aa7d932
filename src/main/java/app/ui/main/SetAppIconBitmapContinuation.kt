/*
 * Suspends while the view model's icon manager saves the bitmap as the component's icon.
 */
package app.ui.main

import android.content.ComponentName
import android.graphics.Bitmap
import com.daldatia.ui.main.MainActivityViewModel

suspend fun setAppIconBitmap(viewModel: MainActivityViewModel, componentName: ComponentName, bitmap: Bitmap) {
    viewModel.appIconManager.saveIcon(componentName, bitmap)
}

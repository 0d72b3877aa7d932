/*
 * Suspends while the view model's icon manager sets the component's icon from the Uri.
 */
package app.ui.main

import android.content.ComponentName
import android.net.Uri
import com.daldatia.ui.main.MainActivityViewModel

suspend fun setAppIcon(viewModel: MainActivityViewModel, componentName: ComponentName, uri: Uri) {
    viewModel.appIconManager.setAppIcon(componentName, uri)
}

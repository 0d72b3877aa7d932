/*
 * Removes a component's custom icon file from the icons directory, looking up the directory on the
 * IO dispatcher. It emits on iconUpdates only when the file existed, so a missing file triggers no
 * refresh.
 */
package app.icon

import android.content.ComponentName
import android.util.Log
import app.icon.IconManager.Companion.toFileName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun IconManager.resetIcon(componentName: ComponentName) {
    Log.d("IconManager", "resetIcon() called with: componentName = $componentName")
    val iconsDir = withContext(Dispatchers.IO) { getIconsDirectory() }
    val customIconFile = File(iconsDir, componentName.toFileName())
    if (customIconFile.exists()) {
        customIconFile.delete()
        iconUpdates.emit(Unit)
    }
}

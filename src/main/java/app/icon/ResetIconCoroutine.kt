package app.icon

import android.content.ComponentName
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun IconManager.resetIcon(componentName: ComponentName) {
    Log.d("IconManager", "resetIcon() called with: componentName = $componentName")
    val iconsDir = withContext(Dispatchers.IO) { iconsDir() }
    val customIconFile = File(iconsDir, toFileName(componentName))
    // Emits only when a file existed, so resetting an icon without a custom file triggers no
    // refresh.
    if (customIconFile.exists()) {
        customIconFile.delete()
        changeFlow.emit(Unit)
    }
}

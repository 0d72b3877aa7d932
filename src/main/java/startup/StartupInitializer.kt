package startup

import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer

/**
 * Runs at the start of Application.onCreate the androidx.startup initializers the app relies on;
 * the manifest has no InitializationProvider to run them.
 */
object StartupInitializer {
    /**
     * ProcessLifecycleOwner reports the app's foreground and background only once it is
     * initialized.
     */
    fun initialize(context: Context) {
        AppInitializer.getInstance(context).initializeComponent(ProcessLifecycleInitializer::class.java)
    }
}

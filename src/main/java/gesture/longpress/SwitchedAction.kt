/*
 * Dispatches on id2. With 0 it invokes kselection and returns the result, and with 1 it invokes
 * kselection and returns Unit. Any other value casts kselection to MainListFragment, then logs and
 * calls openWallpaperSettings on its view model. A mismatched type throws ClassCastException.
 */
package gesture.longpress

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment
import com.evbetro.kotlintiles.ui.mainlist.openWallpaperSettings
import kotlinx.coroutines.launch

// id2 selects which of the merged actions runs on the captured object.
class SwitchedAction(private val kselection: Any?, private val id2: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.id2) {
            0 -> (this.kselection as Function0<*>).invoke()
            1 -> {
                (this.kselection as Function0<*>).invoke()
                Unit
            }
            else -> {
                (this.kselection as MainListFragment).viewModel.apply {
                    Log.d(
                        "MainListFragmentViewMod",
                        "onOpenWallpaperSettingsClicked() called"
                    )
                    // launch returns at once, so invoke yields Unit before openWallpaperSettings
                    // runs. The work is cancelled together with the view model's scope.
                    this.viewModelScope.launch(Zk.X_2.c) {
                        this@apply.openWallpaperSettings()
                    }
                }
                Unit
            }
        }
    }
}

package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

object ViewModelStoreLocals {
    /**
     * Null by default, so currentViewModelStoreOwner uses the view tree owner unless one is
     * provided.
     */
    val viewModelStoreOwnerLocal = compositionLocalOf<ViewModelStoreOwner?> { null }

    // Falls back to the owner attached to the current view tree
    @Composable
    fun currentViewModelStoreOwner(): ViewModelStoreOwner? {
        return viewModelStoreOwnerLocal.current ?: LocalView.current.findViewTreeViewModelStoreOwner()
    }
}

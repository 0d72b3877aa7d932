/*
 * Wraps the icon chooser in a callable that launches changeIconDialogCoroutine on the given
 * lifecycle scope, passing it the entity held by the drawer item.
 */
package app.mainlist.drawer

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import kotlinx.coroutines.launch

class ChangeIconAction(
    private val scope: LifecycleCoroutineScopeImpl,
    private val drawerItem: DrawerItem,
    private val context: Context,
    private val fragmentManager: FragmentManager
) {
    operator fun invoke() {
        scope.launch {
            changeIconDialogCoroutine(drawerItem.entity, fragmentManager, context)
        }
    }
}

/*
 * Click handler that starts hiding the given sheet in a coroutine and navigates to the icon pack
 * route.
 */
package onboarding.screens

import androidx.compose.material.ModalBottomSheetState as u1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.onboarding.routes.Route

class OnIconPackClickAction(
    private val coroutineScope: CoroutineScope,
    private val onNavigate: (Route) -> Unit,
    private val listState: u1_2
) : () -> Unit {
    override fun invoke() {
        this.coroutineScope.launch {
            WallpapersScreenEffect(this@OnIconPackClickAction.listState)
        }
        // Runs as soon as launch returns, not after the hide ends.
        this.onNavigate(Route.IconPack)
    }
}

/*
 * Builds the tiles screen's state. The lambda given to cl.X_2 turns each drawer-settings pair and
 * tile list into a TilesViewState, and the result then goes through z and G.
 */
package app.tiles2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.inputbar.ActionLabel
import app.inputbar.MenuItem
import app.inputbar.ThemeActionsFactory
import com.evbetro.common.managers.theme.ThemeManager
import com.daldatia.ui.main.tiles.ShowDrawerSettingsAction
import com.daldatia.ui.main.tiles.ThemeFFTileAction
import m0.F
import m0.G
import m0.z

class TilesViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Starts empty, so the view-state lambda uses the generated buttons until tiles are supplied.
     */
    val tiles: cl.p0_2<List<MenuItem>> = cl.a(emptyList())
    /**
     * A Boolean, passed on as areTiles to the theme actions, paired with an Int; it starts as
     * false and 1.
     */
    val drawerSettings = cl.a(false to 1)
    val eventChannel: bl.b_2<Unit> = bl.a(Int.MAX_VALUE)
    val events: cl.c_2<Unit> = eventChannel.F()

    val viewState: cl.d0_2<TilesViewState> =
            cl.X_2(drawerSettings, tiles) { drawer: Pair<Boolean, Int>, actions: List<MenuItem> ->
                var items = actions
                // Without tiles, fall back to the theme actions plus two fixed entries.
                if (items.isEmpty()) {
                    // While drawer settings hold their initial value, areTiles is false.
                    val areTiles = drawer.first
                    val buttons = mutableListOf<MenuItem>()

                    buttons.addAll(
                            ThemeActionsFactory.createThemeActions(
                                getApplication<Application>(),
                                ThemeManager.getInstance(getApplication<Application>()),
                                areTiles
                            )
                    )
                    // Both fixed entries are given this view model and differ only in resource ids
                    // and action class.
                    buttons.add(
                            MenuItem(
                                    2131231559,
                                    null,
                                    true,
                                    null,
                                    ActionLabel.ResourceLabel(2131887309),
                                    ThemeFFTileAction(this@TilesViewModel)
                            )
                    )
                    buttons.add(
                            MenuItem(
                                    2131231560,
                                    null,
                                    true,
                                    null,
                                    ActionLabel.ResourceLabel(2131887322),
                                    ShowDrawerSettingsAction(this@TilesViewModel)
                            )
                    )
                    // Example: with no tiles and N theme actions, the state lists N + 2 items,
                    // with the settings entry last.
                    items = buttons
                }
                // Every state built here is draggable; the non-draggable, empty state appears only
                // as the argument passed to G below.
                TilesViewState(true, actions = items)
            }
                    .z(Zk.X_2.c)
                    .G(Dc.e_2.i(this), cl.l0_2.a_2.a(5000L), TilesViewState(false, actions = emptyList()))
}

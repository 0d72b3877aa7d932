/*
 * Reads the drawer horizontal alignment setting once and stores it on the view model as
 * initialDrawerAlignment.
 */
package app.mainlist

import com.evbetro.common.data.settings.HorizontalAlignment
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class InitialDrawerAlignmentCoroutine(
    private val model: MainListFragmentViewModel
) {
    suspend fun invokeSuspend() {
        val flow: Flow<HorizontalAlignment> = model.settingsRepository.drawerHorizontalAlignment
        // first() suspends until the settings flow emits, then stops collecting.
        model.initialDrawerAlignment = flow.first()
    }
}

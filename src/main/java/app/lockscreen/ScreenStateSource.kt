/*
 * Read-only view of screen state, where true means the screen is off.
 */
package app.lockscreen

import kotlinx.coroutines.flow.StateFlow

interface ScreenStateSource {
    val screenOffState: StateFlow<Boolean>
}

/*
 * Tracks the showing screen as a from/to transition and decides how back presses are handled. Each
 * screen from screens, and each biometric lock flag value, calls navigateTo, which updates
 * transitionState. The transitions flow re-emits that state, waits until ready first yields true
 * before collecting, and drops repeats. onBackPressed first defers to onBack when isBackHandled is
 * set; otherwise it returns to the main list from any secondary screen.
 */
package app.tree

import android.app.Application
import android.util.Log
import app.callbacks3.ScreenType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

class TreeNavigationManager(
    app: Application,
    private val isBackHandled: MutableStateFlow<Boolean>,
    private val onBack: (() -> Unit)?,
    screens: Flow<ScreenType>,
    private val biometricLocked: MutableStateFlow<Boolean>,
    ready: Flow<Boolean>) {
    data class FragmentTransition(val from: ScreenType, val to: ScreenType)
    private val transitionState = MutableStateFlow(
        FragmentTransition(
            from = ScreenType.NONE,
            to = ScreenType.MAIN_LIST
        )
    )
    /**
     * The inner combine runs navigateTo only for its side effect, and its Unit result is
     * discarded. Screen updates therefore reach transitionState only while transitions is being
     * collected.
     */
    val transitions: Flow<FragmentTransition> = combine(
        transitionState,
        combine(screens, biometricLocked) { screen, _ -> navigateTo(screen) }
    ) { transition, _ -> transition }
        .onStart { ready.first { it } }
        .distinctUntilChanged()

    fun onBackPressed(): Boolean {
        Log.d("TreeNavigationManager", "onBackPressed() called1")

        // When isBackHandled is set, onBack is invoked if present, and the press counts as handled
        // even when onBack is null.
        if (isBackHandled.value) {
            onBack?.invoke()
            return true
        }

        Log.d("TreeNavigationManager", "onBackPressed() called2")

        val current = transitionState.value.to
        Log.d("TreeNavigationManager", "onBackPressed() called3 $current")
        // Root and lock screens return false, meaning the press was not consumed. The other
        // screens go to MAIN_LIST, or to BIOMETRIC_LOCK while the lock flag is set.
        when (current) {
            ScreenType.NONE -> return false
            ScreenType.MAIN_LIST -> return false
            ScreenType.BIOMETRIC_LOCK -> return false
            ScreenType.CONVERSATION -> {
                navigateTo(ScreenType.MAIN_LIST)
                return true
            }
            ScreenType.SEARCH -> {
                navigateTo(ScreenType.MAIN_LIST)
                return true
            }
            ScreenType.TAGS -> {
                navigateTo(ScreenType.MAIN_LIST)
                return true
            }
            ScreenType.ARCHIVE -> {
                navigateTo(ScreenType.MAIN_LIST)
                return true
            }
        }
    }

    fun navigateTo(screen: ScreenType) {
        fun transition(action: () -> FragmentTransition) {
            // While biometrics are locked, the lock screen is shown instead of the requested one.
            val newState = action()
            // Updates that target the current screen are skipped, so from always differs from to.
            // For example, after MAIN_LIST→SEARCH, a repeated SEARCH keeps the first transition.
            if (newState.to == transitionState.value.to) return
            transitionState.value = newState
        }

        transition {
            val to = if (biometricLocked.value) {
                ScreenType.BIOMETRIC_LOCK
            } else {
                screen
            }
            FragmentTransition(from = transitionState.value.to, to = to)
        }
    }
}

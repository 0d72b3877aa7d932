package brarinex

import androidx.fragment.app.FragmentManager

/**
 * The usage-limit UI manager (BrariNex) that [NotificationUiManager] implements: the limit sheet,
 * the limit dialog and its notifications.
 */
interface DragController {
    suspend fun isAppBlocked(packageName: String): Boolean

    fun pause()

    fun resume()

    fun showLimitReachedSheet(
        packageName: String,
        appName: String,
        fragmentManager: FragmentManager,
        isInApp: Boolean,
        minutesRemaining: Boolean,
        remaining: Int,
        listener: (() -> Unit)?
    )

    /** Some minutes of the daily limit remain. */
    suspend fun notifyReminder(targetPackageName: String, minutes: Int)

    /** The daily limit is used up. */
    suspend fun notifyLimitReached(targetPackageName: String)
}

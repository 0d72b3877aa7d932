/*
 * Suspending repository extension that sets or clears the hidden flag of the named component
 * through updateHiddenState.
 */
package app.components.db

import android.content.ComponentName
import com.evbetro.common.data.databases.apps.AppComponentRepository

internal suspend fun AppComponentRepository.updateAppVisibilityContinuation(
    componentName: ComponentName,
    hidden: Boolean
) {
    updateHiddenState(componentName, hidden)
}

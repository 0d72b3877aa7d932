/*
 * Suspending repository extension that looks up one component by name through getAppComponent and
 * returns that result unchanged.
 */
package app.components.db

import android.content.ComponentName
import com.evbetro.common.data.databases.apps.AppComponentRepository

internal suspend fun AppComponentRepository.getAppComponentContinuation(
    componentName: ComponentName
) = getAppComponent(componentName)

/*
 * In a coroutine in viewModelScope, clears stored usage through usageRepository when enabled is
 * true; when enabled is false, it does nothing.
 */
package app.usagepermission.ui

import androidx.lifecycle.viewModelScope
import com.evbetro.kotlintiles.talletia.ui.usagepermission.UsagePermissionsViewModel
import kotlinx.coroutines.launch

fun UsagePermissionsViewModel.trackPastTwoWeeksUsageAfterPermissionEnabledIfRequired(enabled: Boolean) {
    viewModelScope.launch {
        if (enabled) {
            usageRepository.clearUsage()
        }
    }
}

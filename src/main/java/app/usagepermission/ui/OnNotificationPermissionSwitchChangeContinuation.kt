/*
 * Sends the Pack event to mutableEvents from a coroutine in viewModelScope, so the caller never
 * suspends itself.
 */
package app.usagepermission.ui

import androidx.lifecycle.viewModelScope
import com.evbetro.kotlintiles.talletia.ui.usagepermission.UsagePermissionsViewModel
import kotlinx.coroutines.launch

fun UsagePermissionsViewModel.onNotificationPermissionSwitchChange() {
    viewModelScope.launch {
        mutableEvents.send(AppComponentDaoImpl.Pack)
    }
}

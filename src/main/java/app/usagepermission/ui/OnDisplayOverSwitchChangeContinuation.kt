/*
 * Sends the Uri2 event to mutableEvents from a coroutine in viewModelScope, so the caller never
 * suspends.
 */
package app.usagepermission.ui

import androidx.lifecycle.viewModelScope
import com.evbetro.kotlintiles.talletia.ui.usagepermission.UsagePermissionsViewModel
import kotlinx.coroutines.launch

fun UsagePermissionsViewModel.onDisplayOverSwitchChange() {
    viewModelScope.launch {
        mutableEvents.send(AppComponentDaoImpl.Uri2)
    }
}

/*
 * Builds the state for a screen that previews one app's icon across the installed icon packs and
 * lets the user pick a pack, a swiped preview or a custom icon. A private MutableStateFlow holds
 * the user's input: app info, chosen custom icon and current swiped preview. The public uiState
 * combines that input with the installed packs, the selected pack and usage stats, and recomputes
 * the previews on the IO dispatcher. onConfirmClick reads uiState as it stands, saves the choice,
 * clears the pending selections and then flags the dialog as dismissed.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import android.content.ComponentName
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.insets.AppDependencies
import com.evbetro.ratioicons.common.IconPackSetting
import com.evbetro.ratioicons.common.getIconsPreviewForSelectedApp
import com.evbetro.ratioicons.common.getUpdatedIconPackSettingList
import com.evbetro.ratioicons.common.toIconSettingList
import com.evbetro.ratioicons.provider.IconPackResourceProvider
import icon.IconPack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import usage.formatDuration

class CustomIconsViewModel(
    private val appDependencies: AppDependencies,
    private val iconPackResourceProvider: IconPackResourceProvider
) : ViewModel() {

    private val iconPackManager = appDependencies.iconManager.repository
    private val iconManager = appDependencies.iconManager
    private val usageManager = appDependencies.usageManager

    private val _uiState = MutableStateFlow(
        CustomIconsUIState()
    )

    /**
     * combine re-runs whenever any of the four flows emits, so every _uiState update also rebuilds
     * the previews. Upstream collection stops 5 seconds after the last subscriber leaves.
     */
    val uiState: StateFlow<CustomIconsUIState> = combine(
        _uiState,
        iconPackManager.installedIconpacksFlow.map {
            it.toIconSettingList(appDependencies.application)
        },

        iconPackManager.iconPackStateFlow,

        usageManager.usageFlow,
    ) { state, iconPackSettingList, selectedIconPackStr, usageStats ->

        val updatedIconPackSettingList = iconPackSettingList.getUpdatedIconPackSettingList(
            selectedIconPackStr, iconPackResourceProvider
        )

        val previewApps = getIconsPreviewForSelectedApp(
            updatedIconPackSettingList,
            state.appName,
            state.componentName,
            state.userHandle,
            iconManager,
            appDependencies.application,
            state.selectedCustomIcon,
            iconPackManager,
        )

        // A preview coming from the custom pack makes the custom pack the selected one
        var currentSelectedIconPack = selectedIconPackStr
        // Any preview whose pack label is "Custom" overrides the repository's selected pack with
        // the Custom pack.
        val customIconPack =
            previewApps.firstOrNull { c -> c.iconPack?.label == "Custom" }
        customIconPack?.let {
            currentSelectedIconPack = IconPack("Custom", "Custom")
        }

        // A chosen custom icon or the Custom pack marks the last preview as selected, e.g. index 3
        // when there are 4 previews.
        val selectedIconPosition = if (state.selectedCustomIcon != null
            || currentSelectedIconPack?.pkg == "Custom"
        )
            previewApps.size - 1
        else null


        val initialPosition: Int? = getInitialPosition(
            state.initialPosition,
            selectedIconPosition,
            previewApps,
            currentSelectedIconPack
        )

        state.copy(
            previewApps = previewApps,
            iconPackSettings = updatedIconPackSettingList,
            appUsage = usageStats[state.appPackageName]?.let {
                // Usage text is filled only when the stats hold an entry for this package;
                // otherwise it is an empty string.
                formatDuration(it, appDependencies.application).toString()
            } ?: "",
            selectedIconPosition = selectedIconPosition,
            selectedIconPack = currentSelectedIconPack,
            initialPosition = initialPosition
        )
    }.flowOn(Dispatchers.IO).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), CustomIconsUIState())

    /**
     * Returns null if a selected position or an initial position already exists. Otherwise it
     * returns the index of the first preview whose pack package equals the selected pack's
     * package, or -1 if none matches.
     */
    private fun getInitialPosition(
        initialPosition: Int?,
        selectedIconPosition: Int?,
        previewApps: List<PreviewAppViewEntity>,
        selectedIconPack: IconPack?
    ) = if (selectedIconPosition != null || initialPosition != null) null else {
        val selectedAppEntity =
            previewApps.firstOrNull {
                it.iconPack?.pkg == selectedIconPack?.pkg
            }
        previewApps.indexOf(selectedAppEntity)
    }


    /**
     * Sets iconPack and clears it 100 ms later, so the field carries the chosen pack only briefly.
     */
    private fun openIconsForPack(selectedIconPackSetting: IconPackSetting) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.getAndUpdate { it.copy(iconPack = selectedIconPackSetting.iconPack) }
            delay(100)
            _uiState.getAndUpdate { it.copy(iconPack = null) }
        }
    }

    /**
     * Sets isLoading and resets it after 100 ms in the same way.
     */
    private fun openPlayStoreForIconPackSearch() {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.getAndUpdate { it.copy(isLoading = true) }
            delay(100)
            _uiState.getAndUpdate { it.copy(isLoading = false) }
        }
    }

    /**
     * Waits 200 ms before setting isDismissed.
     */
    private suspend fun dismissDialog() {

        delay(200)
        _uiState.getAndUpdate { it.copy(isDismissed = true) }
    }

    /**
     * Clears both pending choices so that a later confirm does not save them again.
     */
    private fun removeCurrents() {
        _uiState.getAndUpdate {
            it.copy(
                selectedCustomIcon = null,
                currentPreviewAppEntity = null
            )
        }
    }

    fun onAppInfoFetched(
        packageName: String,
        appName: String,
        componentName: ComponentName?,
        userHandle: Int,
    ) {
        _uiState.getAndUpdate {
            it.copy(
                appPackageName = packageName,
                appName = appName,
                componentName = componentName,
                userHandle = userHandle
            )
        }
    }

    fun onIconPackSelected(selectedIconPackSetting: IconPackSetting) {
        openIconsForPack(selectedIconPackSetting)
    }

    fun onCustomIconSelected(iconViewEntity: IconViewEntity) {
        _uiState.getAndUpdate {
            it.copy(
                selectedCustomIcon = iconViewEntity
            )
        }
    }


    fun onConfirmClick() {
        // The state is read before launching, so the values saved are the ones current at the
        // click.
        val state = uiState.value
        viewModelScope.launch(Dispatchers.IO) {
            // A chosen custom icon is saved only if it has a store key.
            state.selectedCustomIcon?.keyInStore?.let { id ->
                iconPackManager.setCustomIconPack(state.appPackageName, id)
            }
            // A swiped preview is saved only when its pack differs from the selected pack, and a
            // missing key is saved as an empty string. When both a custom icon and a swipe are
            // pending, both are written, with the swiped preview written last.
            state.currentPreviewAppEntity?.let {
                if (it.iconPack != state.selectedIconPack)
                    iconPackManager.setCustomIconPack(
                        state.appPackageName,
                        it.idInKeyStore ?: ""
                    )
            }
            // Selections are cleared before the dismissal delay starts.
            removeCurrents()
            dismissDialog()
        }
    }

    fun onSwiped(currentPage: Int) {
        val state = uiState.value
        if (state.previewApps.isNotEmpty()) {
            // The modulo wraps page numbers that run past the end, e.g. page 7 with 3 previews
            // selects index 1.
            val currentPageAdjusted = currentPage % state.previewApps.size
            _uiState.getAndUpdate {
                it.copy(currentPreviewAppEntity = state.previewApps
                    .elementAt(currentPageAdjusted))
            }
        }
    }
}

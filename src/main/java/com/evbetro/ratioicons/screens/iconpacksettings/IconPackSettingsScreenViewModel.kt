/*
 * Builds the state for the icon pack settings screen by combining a local state flow with the
 * repository's installed packs, selected pack and grayscale flag, plus a data store of app names
 * that have custom icons. Each combined emission rebuilds the pack list, the preview icons and the
 * joined app names. It can also write back to the repository: a null selection is reset to the
 * system pack, and a non-interactive grayscale case forces grayscale on. User actions launch
 * repository writes on the IO dispatcher and read the latest cached state.
 */
package com.evbetro.ratioicons.screens.iconpacksettings

import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.components.db.AppComponentEntity
import app.icon.IconPack
import app.icon.IconPackInfo
import app.icon.IconpackDataStores
import app.icon.loadIconDrawable
import app.insets.AppDependencies
import app.launcher.getAppLabel
import app.launcher.toAppEntry
import app.tree.AltFlowWrapper
import com.evbetro.ratioicons.common.IconPackSetting
import com.evbetro.ratioicons.common.getDefaultAppsForPreview
import com.evbetro.ratioicons.common.getUpdatedIconPackSettingList
import com.evbetro.ratioicons.common.toIconSettingList
import com.evbetro.ratioicons.provider.IconPackResourceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class IconPackSettingsScreenViewModel(private val appDependencies: AppDependencies,
                                      private val iconPackResourceProvider: IconPackResourceProvider):
    ViewModel()
{
    /**
     * Computed once at construction, so apps installed later are not added to the preview.
     */
    private val previewApps = appDependencies.appComponents().components.filter{
        getDefaultAppsForPreview(appDependencies.application()).contains(it.packageName) }

    private val _iconPackSettingsUIState = MutableStateFlow(IconPackSettingsUIState())
    /**
     * Writes made inside this lambda change repository flows that feed back into the same combine,
     * so each write triggers another emission.
     */
    val iconPackSettingsUIState = combine(
        _iconPackSettingsUIState,
        appDependencies.iconLoader().repository.installedIconpacksFlow.map{
            toIconSettingList(it, appDependencies.application()) },
        appDependencies.iconLoader().repository.iconPackStateFlow,
        appDependencies.iconLoader().repository.iconPackRepository.grayScaleEnabledFlow,
        AltFlowWrapper(IconpackDataStores.dataStore(
            appDependencies.iconLoader().repository.iconPackRepository.context).data, 1)
            .distinctUntilChanged()){ state, iconPackSetList,
                                      selectedIconPack, isGrayScale, customAppNames ->
        if(selectedIconPack == null){ handleEmptyIconPack()}
        val iconPack = getUpdatedIconPackSettingList(iconPackSetList, selectedIconPack,
            iconPackResourceProvider)
        val previewDrwsList =
            toPreviewDrawables(previewApps, selectedIconPack?: IconPackSetting.SystemIcons().iconPack)
        val customIconAppName = getCustomIconsAppNames(customAppNames)
        val isGrayScaleInteractive = getIsGrayScaleItemInterActive(selectedIconPack)

        // After this write the grayscale flow emits true and the combine runs again; the state
        // already shows true either way.
        if(!isGrayScaleInteractive){ enableGrayScale() }

        // With six matching preview apps, only the first four drawables reach the screen.
        state.copy(iconspacks = iconPack, previewDrawables = previewDrwsList.take(4),
            isGrayScaleEnabled = if(isGrayScaleInteractive) isGrayScale else true,
        isGrayScaleInteractive = isGrayScaleInteractive, customIconAppName = customIconAppName)
    }.flowOn(Dispatchers.IO).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue =  IconPackSettingsUIState()
    )

    private suspend fun enableGrayScale(){
        appDependencies.iconLoader().repository.setGrayScaleEnabled(true)
    }

    /**
     * For two packages this gives "LabelA, LabelB". An empty list yields an empty string, which
     * keeps the custom icons dialog from opening.
     */
    private fun getCustomIconsAppNames(customIconsMap: List<String>): String {
        var customApps = ""
        customIconsMap.forEach { item ->
            customApps += appDependencies.application().getAppLabel(item) + ", "
        }
        customApps = customApps.removeSuffix(", ")
        return customApps
    }

    private fun getIsGrayScaleItemInterActive(selectedIconPack: IconPackInfo?): Boolean{
        // Grayscale stays adjustable for the system pack and for any pack that is not built in.
        return selectedIconPack?.pkg == IconPack.SYSTEM.pkg ||
                selectedIconPack?.pkg !in IconPack.values().map { it.pkg }
    }

    private suspend fun handleEmptyIconPack(){
        appDependencies.iconLoader().repository.setIconPack(IconPackSetting.SystemIcons().iconPack)
    }

    /**
     * Reads the cached stateIn value, which is the default state until the flow has been
     * collected.
     */
    private fun isGrayScale(): Boolean{return iconPackSettingsUIState.value.isGrayScaleEnabled}

    /**
     * Toggles from the displayed value, not from the repository's stored flag.
     */
    fun onGrayScaleIsSelected(){
        viewModelScope.launch(context = Dispatchers.IO) {
            appDependencies.iconLoader().repository.setGrayScaleEnabled(!isGrayScale())
        }
    }

    private fun setIconPack(selectedIconPackSetting: IconPackSetting){
        viewModelScope.launch(context = Dispatchers.IO) {
            appDependencies.iconLoader().repository.setIconPack(selectedIconPackSetting.iconPack)
        }
    }

    private fun showCustomIconsDialogIfRequired(){
        if(iconPackSettingsUIState.value.customIconAppName.isNotBlank()){
            _iconPackSettingsUIState.update { it.copy(showCustomIconsDialog = true) }
        }
    }

    /**
     * Each icon is loaded as a preview with the selected pack passed as an override.
     */
    private suspend fun toPreviewDrawables(apps:List<AppComponentEntity>,
                                           selectedIconPack: IconPackInfo?): List<Drawable>{
        return apps.map{
            loadIconDrawable(appDependencies.iconLoader().runOnIo(app = it.toAppEntry(),
                isPreviewIcon = true,
                customIconPack = selectedIconPack), appDependencies.application())
        }
    }

    /**
     * setIconPack only launches a coroutine, so the dialog check runs against the app names
     * computed for the previously applied pack.
     */
    fun onIconPackSelected(selectedIconPackSetting: IconPackSetting){
        setIconPack(selectedIconPackSetting)
        showCustomIconsDialogIfRequired()
    }
}

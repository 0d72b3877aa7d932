/*
 * Holds the app settings object and turns three of its flows into state flows tied to this view
 * model, passing true, false and UnitSystem.METRIC alongside them.
 */
package com.evbetro.root2.settings

import androidx.lifecycle.ViewModel
import app.bindings2.stateFlowFor
import app.insets.AppDependencies
import app.units.UnitSystem

class Root2SettingsViewModel(
    appDependencies: AppDependencies,
) : ViewModel() {
    val settings = appDependencies.appSettings
    val featureEnabled = settings.featureEnabledFlow.stateFlowFor(this, true)
    val featureDisabled = settings.featureDisabledFlow.stateFlowFor(this, false)
    val unitSystem = settings.unitSystemFlow.stateFlowFor(this, UnitSystem.METRIC)
}

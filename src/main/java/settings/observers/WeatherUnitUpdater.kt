package settings.observers

import I1.d_2
import weather.UnitSystem
import app.settings2.SetRootWeatherCardUnitAction
import com.evbetro.root2.settings.Root2SettingsViewModel

/**
 * Stores the chosen unit system; the action's second argument is passed as null.
 */
internal suspend fun WeatherUnitUpdater(model: Root2SettingsViewModel, value: UnitSystem) {
    // Write the new setting to the repository's data store
    d_2.a(model.settings.dataStore, SetRootWeatherCardUnitAction(value, null))
}

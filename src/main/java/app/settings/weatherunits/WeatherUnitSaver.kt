/*
 * Stores the chosen unit through the sheet's view model, waits one second, then dismisses the
 * sheet.
 */
package app.settings.weatherunits

import kotlinx.coroutines.delay
import weather.UnitSystem

class WeatherUnitSaver(
    private val fragment: WeatherUnitsBottomSheet,
    private val unit: UnitSystem
) {
    suspend fun save() {
        fragment.viewModel.setWeatherCardUnit(unit)
        delay(1000)
        fragment.dismiss()
    }
}

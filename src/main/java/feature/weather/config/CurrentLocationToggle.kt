/*
 * Handles a choice of weather location. A current-location entry sets locationRequested in the UI
 * state, then fetches the location if permission is granted or asks for permission if not. Any
 * other entry sends its saved city name to the view model.
 */
package feature.weather.config

import androidx.lifecycle.viewModelScope
import app.compose.permission.PermissionState
import app.compose.permission.PermissionStateHolder
import com.daldatia.feature.root.cards.weather.viewmodel.WeatherCardConfigViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import weather.card.fetchCurrentLocation

internal class CurrentLocationToggle(
    private val config: WeatherCardConfig,
    private val viewModel: WeatherCardConfigViewModel,
    private val locationState: PermissionStateHolder,
) : () -> kotlin.Unit {
    override fun invoke() {
        // locationRequested is set before the permission check, so it is raised on both paths,
        // including when only the permission request is launched.
        if (config.isCurrentLocation) {
            viewModel.uiState.update {
                it.copy(locationRequested = true)
            }
            if (locationState.status == PermissionState.Granted) {
                // The fetch runs in viewModelScope, so it is cancelled together with the view
                // model.
                viewModel.viewModelScope.launch { fetchCurrentLocation(viewModel) }
            } else {
                locationState.launchPermissionRequest()
            }
        } else {
            viewModel.updateCityName(config.cityName)
        }
    }
}

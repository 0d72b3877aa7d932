package com.daldatia.feature.root.cards.weather.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import location.LocationProvider
import app.weather.WeatherClient
import app.weather.ui2.WeatherCardConfigUiState

/**
 * ViewModel for the weather card configuration screen.
 */
class WeatherCardConfigViewModel(
    private val weatherRepository: WeatherClient,
    private val locationProvider: LocationProvider,
): ViewModel() {

    /**
     * The state starts from the default WeatherCardConfigUiState values.
     */
    private val _uiState = MutableStateFlow(WeatherCardConfigUiState())

    /**
     * Searches weather information for the specified city in the background.
     *
     * @param cityName The name of the city to search for weather information
     */
    fun searchCity(cityName: String) {
        // Dispatchers.Default keeps the work off the main thread. The job is cancelled when this
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Default) {
        }
    }
}

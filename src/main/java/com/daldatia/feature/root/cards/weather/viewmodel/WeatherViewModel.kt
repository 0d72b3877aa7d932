package com.daldatia.feature.root.cards.weather.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.weather.GetWeatherInformation
import weather.card.WeatherCardViewModel
import app.weather.ui2.WeatherCardUiState

/**
 * ViewModel that manages the state of all weather cards in the layout.
 *
 * This ViewModel acts as a factory and manager for individual [WeatherCardViewModel] instances,
 * one per weather card. It ensures that each card maintains its own independent state.
 *
 * @property repository Repository for retrieving weather information
 */
class WeatherViewModel(
    private val repository: GetWeatherInformation,
): ViewModel() {

    /**
     * Holds one WeatherCardViewModel per card id, so each card keeps its own state. Entries last
     * as long as this ViewModel.
     */
    private val statesById = HashMap<Long, WeatherCardViewModel>()

    /**
     * Provides a flow of UI state for a specific weather card.
     *
     * If no WeatherCardViewModel exists for the given ID, a new one is created.
     *
     * @param id The unique identifier of the card
     * @return A StateFlow emitting the card's UI state
     */
    fun observeState(id: Long): StateFlow<WeatherCardUiState> {
        // getOrPut creates the model only on first use. Later calls with the same id return the
        // same flow.
        val model = statesById.getOrPut(id) {
            // Child models share this ViewModel's scope, so their work stops when it is cleared.
            WeatherCardViewModel(id, viewModelScope, repository)
        }
        return model.uiState
    }

    /**
     * Updates the state of a specific weather card.
     *
     * If no WeatherCardViewModel exists for the given ID, a new one is created.
     *
     * @param id The unique identifier of the card to update
     * @param body Function that transforms the current state into a new state
     */
    fun updateState(id: Long, body: (WeatherCardUiState) -> WeatherCardUiState) {
        // An update may come before the card is observed. Creating the model here means the change
        // is kept and later observers see it. MutableStateFlow.update retries on contention, so
        // body may run more than once.
        statesById.getOrPut(id) {
            WeatherCardViewModel(id, viewModelScope, repository)
        }.mutableUiState.update(body)
    }
}

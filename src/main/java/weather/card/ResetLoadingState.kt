/*
 * Swaps the current and previous card states, so two calls restore the original.
 */
package weather.card

import Pa.WeatherCardUiState

private val ResetLoadingState: WeatherCardUiState.() -> WeatherCardUiState = {
    copy(cardUiState = previousCardUiState, previousCardUiState = cardUiState)
}

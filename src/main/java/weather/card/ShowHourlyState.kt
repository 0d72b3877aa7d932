package weather.card

import Pa.CardState
import Pa.WeatherCardUiState

// Pure transforms on state -------------------------------------------------------
private val ShowHourlyState: WeatherCardUiState.() -> WeatherCardUiState = {
    copy(cardUiState = CardState.HOURLY, previousCardUiState = cardUiState)
}

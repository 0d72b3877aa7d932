/*
 * Switches the card to daily view and keeps the state it left as the previous one.
 */
package weather.card

import Pa.CardState
import Pa.WeatherCardUiState

private val ShowDailyState: WeatherCardUiState.() -> WeatherCardUiState = {
    copy(cardUiState = CardState.DAILY, previousCardUiState = cardUiState)
}

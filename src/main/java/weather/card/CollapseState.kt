/*
 * Sets the card to collapsed, remembering the state it left.
 */
package weather.card

import Pa.CardState
import Pa.WeatherCardUiState

private val CollapseState: WeatherCardUiState.() -> WeatherCardUiState = {
    copy(cardUiState = CardState.COLLAPSED, previousCardUiState = cardUiState)
}

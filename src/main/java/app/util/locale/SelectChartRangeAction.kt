/*
 * Click action that sends one city's weather card a state update chosen by the card's current
 * chart mode.
 */
package app.util.locale

import androidx.compose.runtime.State
import app.weather.ui2.WeatherCardUiState
import com.daldatia.feature.root.cards.weather.viewmodel.WeatherViewModel
import weather.card.CollapseState
import weather.card.ResetLoadingState
import weather.card.ShowDailyState

class SelectChartRangeAction(
    private val viewModel: WeatherViewModel,
    private val cityId: Long,
    private val chartState: State<WeatherCardUiState>
) : () -> Unit {
    /**
     * chartState.value is read on each call rather than at construction, so one instance follows
     * mode changes. Because it is used as an expression, the when must cover every ChartMode.
     */
    override fun invoke() = when (chartState.value.cardUiState) {
        app.weather.ui2.ChartMode.DAILY -> viewModel.updateState(cityId, ShowDailyState)
        app.weather.ui2.ChartMode.HOURLY -> viewModel.updateState(cityId, CollapseState)
        app.weather.ui2.ChartMode.COLLAPSED -> viewModel.updateState(cityId, ResetLoadingState)
    }
}

/*
 * Public composable for one city's weather card. It adds nothing of its own and passes each
 * argument by name, unchanged, to ForecastCard.
 */
package app.util.locale

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daldatia.feature.root.cards.weather.viewmodel.WeatherViewModel

@Composable
fun WeatherCardComposable(
    modifier: Modifier,
    cityId: Long,
    inspectionMode: Boolean,
    showRatio: Boolean,
    showDaily: Boolean,
    viewModel: WeatherViewModel
) {
    ForecastCard(
        modifier = modifier,
        cityId = cityId,
        inspectionMode = inspectionMode,
        showRatio = showRatio,
        showDaily = showDaily,
        viewModel = viewModel
    )
}

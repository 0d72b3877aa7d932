/*
 * Builds the row shown for a pinned weather widget. WeatherCard asks WeatherViewModel for one
 * city's state. Once the city data has loaded, it passes the selected day, temperature, icon and
 * hourly selection to CityCard. CityCard lays out a fixed-height row: an icon, the city name and
 * details on the left, and TemperatureText's reading and icon on the right.
 */
package app.prisaza

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.entity.CityWithWeather
import app.entity.DaySummary
import app.entity.HourSummary
import app.entity.WeatherIcon
import app.ui.text.AppText
import app.ui.text.LabelText
import app.ui.theme.AppTheme
import app.ui.theme.LocalTemperatureFormatter
import app.util.collectAsUiState
import app.weather.ui.WeatherDetailsSection
import app.entity.WeatherIcon as WeatherIconView
import com.daldatia.feature.root.cards.weather.viewmodel.WeatherViewModel

// Sample day summary
private val previewDaySummary = DaySummary(WeatherIcon.CLEAR_DAY, "Wednesday, June 1", 12.0, 32.0, 0.5)

/**
 * The view model defaults to the Hilt-provided instance, so a caller only has to supply the city
 * id.
 */
@Composable
fun WeatherCard(
    cityId: Long,
    viewModel: WeatherViewModel = hiltViewModel()
) {

    // Reading through the delegate makes this composable observe the collected state, so every new
    // state recomposes the card.
    val uiState by viewModel.getWeatherState(cityId).collectAsUiState()

    // Only the success case is rendered here. It uses the loaded city together with other fields
    // of the same state object.
    AsyncContent(
        uiState.cityWithWeather,
        successRender = { city ->
            CityCard(
                city,
                cityId,
                uiState.selectedDay,
                uiState.temperature,
                uiState.weatherIcon,
                uiState.hourlySelection,
                {}
            )
        })

}

@Composable
fun TemperatureText(modifier: Modifier, temperature: Int, weatherIcon: WeatherIcon) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The formatter from the composition local turns the whole-degree value into text, and a
        // degree sign is appended after it.
        AppText(
            text = LocalTemperatureFormatter.current.format(temperature) + "°",
            style = AppTheme.typography.title.large
        )
        WeatherIconView(Modifier.padding(start = 6.dp).size(30.dp), weatherIcon)
    }
}

@Composable
fun CityCard(
    city: CityWithWeather,
    timestamp: Long,
    selectedDay: DaySummary,
    temperature: Double,
    weatherIcon: WeatherIcon,
    hourlySelection: HourSummary,
    onWeatherDetailClick: () -> Unit
) {

    // The row is fixed at 59dp high. Its two weighted children split the width left after the 24dp
    // of horizontal padding and the 8dp spacer, in a 0.9 to 0.3 ratio, which is 75% and 25%. For
    // example, at 360dp the remaining 328dp splits into 246dp for the text and 82dp for the
    // temperature.
    Row(
        modifier = Modifier
            .height(59.dp)
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            modifier = Modifier.fillMaxHeight().weight(0.9f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(contentAlignment = Alignment.Center) {
                Icon(
                    // Weather drawable resource
                    painter = painterResource(2131231547),
                    contentDescription = "Weather",
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                // A long city name is cut to one line with an ellipsis, so it cannot push the row
                // past its fixed height.
                LabelText(
                    text = city.cityName,
                    color = MaterialTheme.colorScheme.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(4.dp))
                WeatherDetailsSection(Modifier, selectedDay, hourlySelection, false)
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        Box(
            modifier = Modifier.align(Alignment.CenterVertically).weight(0.3f)
        ) {

            // toInt truncates toward zero, so 21.7 is shown as 21 and -3.8 as -3.
            TemperatureText(Modifier, temperature.toInt(), weatherIcon)
        }
    }
}

/*
 * Lays out ForecastDayRow entries in a Box that holds a column padded 4 dp at the top, with one
 * row per forecast after the first.
 */
package app.weather.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.card.ForecastDayRow
import app.entity.DaySummary

@Composable
fun ForecastList(
    dailyForecasts: List<DaySummary>
) {
    Box(
        modifier = g_2.l()
    ) {
        // With ten forecasts the rows show indices 1 to 6, and with three they show indices 1 and
        // 2. An empty list or a one-item list shows no rows.
        Column(
            modifier = Modifier.padding(top = 4.dp)
        ) {
            // Skip today and show at most the following six days
            dailyForecasts.drop(1).take(6).forEach { forecast ->
                Box {
                    ForecastDayRow(
                        forecast.icon,
                        forecast.label,
                        forecast.high,
                        forecast.low,
                        forecast.precipitation
                    )
                }
            }
        }
    }
}

/*
 * Builds the forecast row inside a day card and animates it between a compact layout and a
 * selected layout. DayForecastItem owns the animation state: a weight float that moves between 0
 * and 1 and a text color, both driven by selected. It passes them down. TemperatureRange fades out
 * by 1 - weight and is also removed by AnimatedVisibility. In WeatherDetailsSection, humidity and
 * wind fade in by weight. Temperatures and wind speed are converted through LocalUnits before they
 * are shown.
 */
package app.weather.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.animation.AppAnimation
import app.components.WeatherText
import app.entity.DaySummary
import app.entity.HourSummary
import app.units.LocalUnits
import app.units.UnitSystem

@Composable
fun WeatherDetailsSection(
    modifier: Modifier = Modifier,
    rainPercent: Int,
    forecast: HourSummary?,
    weight: Float,
    color: Color,
) {
    // Rain is always fully opaque in the passed color. Humidity and wind use alpha = weight, so at
    // weight 0 they are invisible but still take up layout space.
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(2131231550), "Rain rate", Modifier.size(16.dp), tint = color)
        // The fixed 32dp width keeps the following icons in place whether the text reads 5% or
        // 100%.
        WeatherText(modifier = Modifier.width(32.dp), text = "$rainPercent%", color = color)
        Icon(
            painterResource(2131231548),
            "Humidity rate",
            Modifier.size(16.dp).alpha(weight),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        WeatherText(
            modifier = Modifier.width(32.dp).alpha(weight),
            text = "${forecast?.humidity?.toInt() ?: 0}%",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // When the wind speed is null, the whole wind group is left out and the row becomes
        // shorter, unlike humidity, which always keeps its space.
        val windSpeed = forecast?.windSpeed
        if (windSpeed != null) {
            Icon(
                painterResource(2131231551),
                "Wind speed",
                Modifier.size(16.dp).alpha(weight),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            val units = LocalUnits.current
            // Wind speed is delivered in km/h.
            val text = when (units.unitSystem) {
                UnitSystem.METRIC -> "${windSpeed.toInt()} km/h"
                // The factor converts kilometres to miles, so 20 km/h becomes 12.43 and then shows
                // as 12 mph.
                UnitSystem.IMPERIAL -> "${(windSpeed * 0.6213712).toInt()} mph"
            }
            WeatherText(
                modifier = Modifier.alpha(weight),
                text = text,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Composable
fun DayForecastItem(modifier: Modifier, day: DaySummary, forecast: HourSummary?, selected: Boolean) {
    // These specs are remembered so the same tween instances are reused on each recomposition;
    // nothing ever writes to these states after they are created.
    val sizeAnimationSpec = remember {
        mutableStateOf(tween<IntSize>(durationMillis = 450, easing = AppAnimation.easing))
    }
    val alphaAnimationSpec = remember {
        mutableStateOf(tween<Float>(durationMillis = 450, easing = AppAnimation.easing))
    }
    // Weight takes 450 ms to reach 1 when the day is selected and 0 when it is not; halfway
    // through, it gives humidity, wind and the temperature range an alpha of about 0.5.
    val weight = animateFloatAsState(
        if (selected) 1f else 0f,
        tween(durationMillis = 450, easing = AppAnimation.easing),
    )
    // No spec is passed, so the color uses the default animation and may not finish at the same
    // moment as the 450 ms weight.
    val color = animateColorAsState(
        if (selected) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface
    )
    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When a day is selected, the range fades and shrinks horizontally out of the row. Inside
        // it, alpha 1 - weight falls at the same time, so the two fades stack.
        AnimatedVisibility(
            visible = !selected,
            enter = fadeIn(alphaAnimationSpec.value) + expandHorizontally(sizeAnimationSpec.value),
            exit = fadeOut(alphaAnimationSpec.value) + shrinkHorizontally(sizeAnimationSpec.value),
        ) {
            TemperatureRange(day = day, weight = weight.value)
        }
        // A selected day shows the hourly rain probability instead of the daily one.
        val rainPercent = if (selected) {
            // The hourly probability is truncated, and a null forecast or value gives 0.
            forecast?.rainProbability?.toInt() ?: 0
        } else {
            day.rainProbability.toInt()
        }
        WeatherDetailsSection(
            rainPercent = rainPercent,
            forecast = forecast,
            weight = weight.value,
            color = color.value,
        )
    }
}

@Composable
fun TemperatureRange(
    modifier: Modifier = Modifier,
    day: DaySummary,
    weight: Float,
) {
    // Both values are truncated to Int before convertTemperature sees them, so 31.8 is passed on
    // as 31.
    val max = day.maxTemperature.toInt()
    val min = day.minTemperature.toInt()
    // Alpha runs opposite to weight: the range is fully visible when unselected and transparent
    // once weight reaches 1.
    Row(
        modifier.alpha(1f - weight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(2131234045),
            "Maximum temperature",
            Modifier.height(5.dp).width(6.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(Modifier.width(4.dp))
        val units = LocalUnits.current
        WeatherText(text = "${units.convertTemperature(max)}\u00b0")
        Spacer(Modifier.width(8.dp))
        Icon(
            painterResource(2131234046),
            "Minimum temperature",
            Modifier.height(5.dp).width(6.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.width(4.dp))
        WeatherText(
            text = "${units.convertTemperature(min)}\u00b0",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // The trailing 12dp gap separates the range from WeatherDetailsSection, which follows it
        // in the same Row.
        Spacer(Modifier.width(12.dp))
    }
}

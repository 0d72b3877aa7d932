/*
 * Draws one city's day as a rounded card that shows the day name, a compact forecast row and the
 * current temperature, with an extra slot underneath. The isSelected flag drives the whole card:
 * it removes the background, turns off clicking, switches DayForecastItem into its detailed mode
 * and composes the suffix slot. WeatherIcon maps each weather enum value to a drawable tinted with
 * the theme's onSurface color.
 */
package app.weather.ui

import android.annotation.SuppressLint
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.animation.AppAnimation
import app.components.WeatherText
import app.entity.CityWithWeather
import app.entity.DaySummary
import app.entity.HourSummary
import app.entity.WeatherIcon
import app.theme2.AppTheme
import app.weather.temperature.CurrentTemperature

private val previewDay = DaySummary(
    icon = WeatherIcon.CLEAR_DAY,
    name = "Wednesday, June 1",
    minTemperature = 12.0,
    maxTemperature = 32.0,
    rainProbability = 0.5,
)

@SuppressLint("UnusedCrossfadeTargetStateParameter")
@Composable
fun CityWeatherCard(
    city: CityWithWeather,
    dateMillis: Long,
    day: DaySummary,
    temperature: Double,
    icon: WeatherIcon,
    isSelected: Boolean,
    isToday: Boolean,
    forecast: HourSummary?,
    onClick: () -> Unit,
    suffix: @Composable (CityWithWeather, Long) -> Unit
) {
    // A selected card uses Color.Unspecified, which the background modifier does not draw, so the
    // card shows whatever is behind it; an unselected card is filled with the theme surface color.
    var color = AppTheme.colors.surface
    if (isSelected) {
        color = Color.Unspecified
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        // background paints the 16dp rounded shape itself, and clip then limits the click ripple
        // and the children to the same corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                // Only a non-selected card of today can be opened.
                .clickable(enabled = !isSelected && isToday, onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // The content ignores the crossfade's target state, so a change in selection fades the
            // day name into itself over 450 ms; this is why the lint check is suppressed on the
            // function.
            Crossfade(
                targetState = isSelected,
                animationSpec = tween(durationMillis = 450, easing = AppAnimation.easing),
            ) {
                WeatherText(text = day.name)
            }
            // Both children overlay inside the Box: the forecast row sits at the bottom left and
            // the temperature sits centered at the right.
            DayForecastItem(Modifier.align(Alignment.BottomStart), day, forecast, isSelected)
            // toInt truncates toward zero, so 21.9 shows as 21 and -3.7 shows as -3.
            CurrentTemperature(Modifier.align(Alignment.CenterEnd), temperature.toInt(), icon)
        }
        // suffix receives this card's city and dateMillis and is composed only while isSelected is
        // true.
        Crossfade(isSelected) {
            if (isSelected) {
                suffix(city, dateMillis)
            }
        }
    }
}

@Composable
fun WeatherIcon(modifier: Modifier, iconType: WeatherIcon) {
    // The when is an exhaustive expression with no else branch, so adding a WeatherIcon value
    // fails to compile until it gets a drawable here; the enum name, such as CLEAR_DAY, becomes
    // the content description.
    val iconId = when (iconType) {
        WeatherIcon.CLEAR_DAY -> R.drawable.wi_day_sunny
        WeatherIcon.CLEAR_NIGHT -> R.drawable.wi_night_clear
        WeatherIcon.RAIN -> R.drawable.wi_rain
        WeatherIcon.SNOW -> R.drawable.wi_snow
        WeatherIcon.SLEET_WIND -> R.drawable.wi_sleet
        WeatherIcon.FOG -> R.drawable.wi_fog
        WeatherIcon.CLOUDY -> R.drawable.wi_cloudy
        WeatherIcon.PARTLY_CLOUDY_DAY -> R.drawable.wi_day_cloudy
        WeatherIcon.PARTLY_CLOUDY_NIGHT -> R.drawable.wi_night_alt_cloudy
    }
    Icon(
        painter = painterResource(iconId),
        contentDescription = iconType.name,
        modifier = modifier,
        tint = MaterialTheme.colorScheme.onSurface,
    )
}

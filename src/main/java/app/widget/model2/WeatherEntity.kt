package app.widget.model2

import com.daldatia.data.local.entities.embeded.TemperatureInTime

/**
 * current defaults to TemperatureInTime(); daily and hourly default to empty lists.
 */
data class WeatherEntity(
    val cityId: Long = 0L,

    val current: TemperatureInTime = TemperatureInTime(),

    val daily: List<TemperatureInTime> = emptyList(),

    val hourly: List<TemperatureInTime> = emptyList(),
)

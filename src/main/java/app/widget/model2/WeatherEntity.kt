/*
 * Weather for one cityId: a current TemperatureInTime reading plus daily and hourly lists of them.
 */
package app.widget.model2

import com.daldatia.data.local.entities.embeded.TemperatureInTime

/**
 * Defaults build a new TemperatureInTime() for current on each construction, with empty lists and
 * cityId 0.
 */
data class WeatherEntity(
    @JvmField
    val cityId: Long = 0L,

    @JvmField
    val current: TemperatureInTime = TemperatureInTime(),

    @JvmField
    val daily: List<TemperatureInTime> = emptyList(),

    @JvmField
    val hourly: List<TemperatureInTime> = emptyList(),
)

/*
 * Turns the stored weather and city records for one city id into a stream of display-ready
 * weather. A loading state is emitted first. The weather and city flows are then joined, and each
 * pair of their latest non-null values is mapped into a success result. That result holds the
 * current temperature and icon, one summary per daily entry, and up to 24 hour summaries with time
 * labels. The clock is read once when collection starts, so every later emission measures against
 * that same instant.
 */
package app.weather

import app.async.AsyncJob
import app.entity.CityWithWeather
import app.entity.DaySummary
import app.entity.HourSummary
import app.entity.WeatherIcon
import app.geolocation.GeoLocationRepository
import app.weather2.WeatherRepository
import com.daldatia.data.local.entities.embeded.TemperatureInTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class GetWeatherInformation(
    private val geoLocationRepository: GeoLocationRepository,
    private val weatherRepository: WeatherRepository,
) {

    /**
     * The pattern gives the full weekday name, the short month name and the day of month. Joda
     * uses the default locale when none is set on the formatter.
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("EEEE, MMM d")

    /**
     * The flow is cold: each collector gets its own loading emission, its own clock reading and
     * its own repository subscriptions.
     */
    operator fun invoke(cityId: Long): Flow<AsyncJob<CityWithWeather>> = flow {

        emit(AsyncJob.Loading())

        // This value drives two steps. The current hour is picked by hour-of-day alone, so the
        // first hourly entry with that hour matches even if it falls on another day. Hours earlier
        // than this instant are dropped from the hourly forecast.
        val currentTime = DateTime.now().millis

        // The null filter means nothing follows Loading until a weather record exists.
        val weatherFlow = weatherRepository.observeWeather(cityId).filterNotNull()

        // Combine below also waits until each source has emitted once, so a missing city record
        // keeps the stream at Loading.
        val cityFlow = geoLocationRepository.observeCity(cityId).filterNotNull()

        // The transform runs again whenever either source emits, using the latest value of the
        // other. `dropWhile` removes only leading past hours, so it relies on hourly entries being
        // in time order.
        emitAll(
            combine(weatherFlow, cityFlow,
                transform = { weatherEntity, cityEntity ->
                    val cityName = cityEntity.cityName

                    val hourly: List<TemperatureInTime> = weatherEntity.hourly
                    val daily: List<TemperatureInTime> = weatherEntity.daily

                    val current = weatherEntity.current

                    val currentHour = hourly.firstOrNull { DateTime(it.time).hourOfDay == DateTime(currentTime).hourOfDay }

                    val currentTemperature = currentHour?.temperature ?: current.temperature

                    val currentIcon = WeatherIcon.Companion.fromIdentifier(current.icon)

                    val dailyForecast = daily.map { day ->
                        DaySummary(
                            icon = WeatherIcon.Companion.fromIdentifier(day.icon),
                            dateLabel = DateTime(day.time).toString(dateFormatter),
                            temperatureLow = day.temperatureLow,
                            temperatureHigh = day.temperatureHigh,
                            precipProbability = day.precipProbability * 100
                        )
                    }

                    val firstDay = daily.firstOrNull()

                    val hourlyForecast = hourly
                        .dropWhile { it.time < currentTime }
                        .take(24)
                        .map { hour ->
                            val tomorrow = firstDay?.let { DateTime(it.time) }

                            // The first daily entry's date is the reference day, despite the
                            // variable's name.
                            val time = DateTime(hour.time)

                            // Say the first daily entry is on day D. An hour at 01:00 on day D+1
                            // is labelled "Tomorrow, 01:00", while 23:00 on day D gives "Today,
                            // 23:00". Any hour on or before day D counts as Today.
                            val timeLabel = when {
                                // With no daily entries there is no reference day, so only the
                                // clock time is shown.
                                tomorrow == null -> time.toString("HH:mm")
                                tomorrow.toLocalDate().isBefore(time.toLocalDate()) -> "Tomorrow, %s".format(time.toString("HH:mm"))
                                else -> "Today, %s".format(time.toString("HH:mm"))
                            }

                            // Probability and humidity arrive as fractions and are scaled to
                            // percent, so 0.35 becomes 35. Wind speed and temperature pass through
                            // unchanged.
                            HourSummary(
                                timeFormatted = timeLabel,
                                icon = WeatherIcon.Companion.fromIdentifier(hour.icon),
                                temperature = hour.temperature,
                                precipProbability = hour.precipProbability * 100,
                                humidity = hour.humidity * 100,
                                windSpeed = hour.windSpeed,
                            )
                        }

                    AsyncJob.Success(
                        CityWithWeather(
                            cityName = cityName,
                            currentTemperature = currentTemperature,
                            icon = currentIcon,
                            dailyForecasts = dailyForecast,
                            hourlyForecasts = hourlyForecast,
                        )
                    )
                })
        )

    }

}

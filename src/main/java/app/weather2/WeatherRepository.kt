package app.weather2

import app.widget.model2.WeatherEntity
import kotlinx.coroutines.flow.Flow

/** Stored forecasts by city; [createWeatherInformation] fetches and stores a city's forecast. */
interface WeatherRepository {
    fun observeWeather(cityId: Long): Flow<WeatherEntity?>

    suspend fun createWeatherInformation(cityId: Long, latitude: Double, longitude: Double): WeatherEntity
}

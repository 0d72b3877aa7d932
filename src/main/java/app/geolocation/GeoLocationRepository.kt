package app.geolocation

import app.widget.model2.CityEntity
import kotlinx.coroutines.flow.Flow

/** Cities of the weather cards: stored cities, and the city found for a name or a location. */
interface GeoLocationRepository {
    fun observeCity(cityId: Long): Flow<CityEntity?>

    fun observeLocation(widgetId: Long): Flow<CityEntity?>

    suspend fun findCityId(cityName: String): Long

    suspend fun findCityIdByLocation(latitude: Double, longitude: Double): Long
}

/*
 * Finds a city id from a name or from coordinates, then starts two jobs for it: fetching its
 * weather and creating a weather widget entry. It also calls a data sync, then emits one merged
 * status for the two jobs after an initial Loading. Any exception thrown in the flow, including
 * one from the id lookup, ends in the final catch. There it becomes an error result that wraps the
 * cause.
 */
package app.weather

import app.result.AsyncJob
import app.component.RepositoryPair
import app.geolocation.GeoLocationRepository
import app.tools.defaults.CacheManager
import app.widget.model.WidgetType
import app.widget.model2.WidgetEntity
import app.sync.DataSyncManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class WeatherClient(
    private val geoLocationRepository: GeoLocationRepository,
    private val weatherRepository: CacheManager,
    private val createWeatherInformation: RepositoryPair,
    private val dataSyncManager: DataSyncManager,
) {

    operator fun invoke(
        query: CityQuery,
    ): Flow<AsyncJob<*>> = flow {

        emit(AsyncJob.Loading())

        // The `when` covers both subclasses of the sealed query, so it needs no else branch.
        val cityId: Long = when (query) {
            is CityQuery.AsCityName -> geoLocationRepository.findCityId(query.cityName)
            is CityQuery.AsLocation -> geoLocationRepository.findCityIdByLocation(
                latitude = query.lat,
                longitude = query.lng,
            )
        }

        val weatherFlow = createWeatherInformation.weather

        // This inner flow is cold. Its body, including the weather fetch, runs only once combine
        // collects it, and that happens after the sync call below.
        val weatherJobFlow = flow {
            val city = createWeatherInformation.geoLocation.observeCity(cityId).firstOrNull()

            // A missing city produces an error result and ends the job without fetching anything.
            if (city == null) {
                emit(AsyncJob.Error(Throwable("City cannot be found in db")))
                return@flow
            }

            weatherFlow.fetchWeather(cityId, city.lat, city.lng)

            // Success carries only the city id, which becomes the outer result once both jobs
            // succeed.
            emit(AsyncJob.Success(cityId))
        }

        val widgetJobFlow = weatherRepository.create(
            WidgetEntity(WidgetType.WEATHER, cityId)
        )

        // This sync is started before either job flow is collected.
        dataSyncManager.sync()

        // Any error wins; the weather result is passed on only once both jobs succeeded.
        emitAll(combine(weatherJobFlow, widgetJobFlow) { weatherQueries, cityQueries ->
            val queries = listOf(weatherQueries, cityQueries)

            // The list is searched in order, so a weather error is reported ahead of a widget
            // error. For example, Success(id) with Loading gives Loading, and Success with Success
            // gives the weather result.
            queries.firstOrNull { it is AsyncJob.Error } ?: if (queries.all { it is AsyncJob.Success }) {
                weatherQueries
            } else {
                AsyncJob.Loading()
            }
        })

    }.catch { emit(AsyncJob.Error(Throwable("City cannot be found!", it))) }

    /**
     * The two ways a caller can identify a city, by name or by latitude and longitude.
     */
    sealed class CityQuery {
        data class AsCityName(val cityName: String) : CityQuery()
        data class AsLocation(val lat: Double, val lng: Double) : CityQuery()
    }
}

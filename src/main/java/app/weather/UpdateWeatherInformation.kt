/*
 * Refreshes weather for the weather widgets: it reads one snapshot of the feed items, keeps the
 * weather ones, then concurrently looks up each widget's location and creates weather data for it.
 * When there are no weather widgets, the weather sync is cancelled.
 */
package app.weather

import app.coroutines.awaitAllOrEmpty
import app.feed.data.FeedItemRepository
import kotlinx.coroutines.flow.first as firstEmission
import kotlinx.coroutines.flow.firstOrNull as firstEmissionOrNull
import app.geolocation.GeoLocationRepository
import app.sync.DataSyncManager
import app.weather2.WeatherRepository
import app.widget.model.WidgetType
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class UpdateWeatherInformation(
    private val widgetRepository: FeedItemRepository,
    private val weatherRepository: WeatherRepository,
    private val geoLocationRepository: GeoLocationRepository,
    private val dataSyncManager: DataSyncManager
) {

    suspend operator fun invoke() = coroutineScope {
        val weatherWidgets = widgetRepository.observeAllItems().firstEmission()
            .filter { it.widgetType == WidgetType.WEATHER }

        // No early return: after cancelling, the empty list maps to no jobs.
        if (weatherWidgets.isEmpty()) {
            dataSyncManager.cancelWeatherSync()
        }

        // Inside coroutineScope, a failing job cancels its siblings and the error propagates.
        weatherWidgets.map { widget ->
            async {
                updateWeatherForLocation(widget.widgetId)
            }
        }.awaitAllOrEmpty()
    }

    private suspend fun updateWeatherForLocation(widgetId: Long) {
        val location = geoLocationRepository.observeLocation(widgetId).firstEmissionOrNull()
        // A widget with no stored location is skipped.
        if (location != null) {
            weatherRepository.createWeatherInformation(location.id, location.lat, location.lng)
        }
    }
}

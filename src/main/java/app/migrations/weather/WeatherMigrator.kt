package app.migrations.weather

import app.weather.WeatherClient
import app.widget.model.WidgetType
import app.widget.model2.WidgetEntity
import async.AsyncJob
import async.filter.SuccessOrFailureFlow
import com.evbetro.root.migrations.model.SelbeDorValue
import kotlinx.coroutines.flow.firstOrNull

/**
 * Turns stored weather locations into weather widgets by making a call to [WeatherClient].
 */
internal class WeatherMigrator(
    private val provider: WeatherClient,
) {
    /**
     * Attempts to migrate the weather location stored in [value] to a weather widget.
     *
     * If [value] holds no location, `null` is returned.
     *
     * If the first result of [provider] is a success:
     * - A new Weather [WidgetEntity] is returned, containing the id returned from [provider].
     *
     * else:
     * - `null` is returned.
     *
     * @param value The given [SelbeDorValue] to attempt to migrate.
     * @param lookupIndex The lookup index of the migrated entity, to determine it's position on screen.
     */
    suspend fun migrateWeather(
        value: SelbeDorValue,
        lookupIndex: Int,
    ): WidgetEntity? = value.location?.let { location ->
        val request = WeatherClient.Request.Location(
            location.loc.latitude,
            location.loc.longitude,
        )
        // Only the first emission is considered; if the flow completes empty, firstOrNull yields
        // null.
        val asyncResult = SuccessOrFailureFlow(provider.fetchWeather(request)).firstOrNull()
        // A null result or any non-success result produces no widget.
        if (asyncResult is AsyncJob.Success) {
            // The position comes from lookupIndex, so lookupIndex 3 gives order 3; pinnedOrder 0
            // and height 500 are the same for every migrated weather widget.
            WidgetEntity(
                widgetType = WidgetType.WEATHER,
                widgetId = asyncResult.value.toLong(),
                label = null,
                order = lookupIndex,
                pinnedOrder = 0,
                height = 500,
            )
        } else {
            null
        }
    }
}

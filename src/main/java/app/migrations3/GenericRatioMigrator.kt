/*
 * Builds the migrated widget entity for one legacy container kind. Eight kinds map straight to a
 * fixed WidgetType, and four hand the legacy JSON to an injected migrator. Every non-null result
 * then has its sortOrder overwritten with the caller's order. A null from a delegate passes
 * through as null, because the copy is a safe call.
 */
package app.migrations3

import app.migration.UnitTypeMigrator
import app.migrations.NewsFeedLoader
import app.migrations.weather.WeatherMigrator
import app.notes.migration.NotesCardSource
import app.widget.model.WidgetType
import app.widget.model2.WidgetEntity
import com.evbetro.root.migrations.model.SelbeDorValue
import widgets.ContainerOwner

class GenericRatioMigrator(
    private val weatherMigrator: WeatherMigrator,
    private val newsMigrator: NewsFeedLoader,
    private val converterMigrator: UnitTypeMigrator,
    private val notesMigrator: NotesCardSource,
) {
    /**
     * The when is used as an expression with no else, so it must name every ContainerOwner value,
     * and a new value will not compile until it gets a branch here.
     */
    suspend fun migrate(
        widget: ContainerOwner,
        widgetJson: SelbeDorValue,
        order: Int
    ): WidgetEntity? = when (widget) {
        ContainerOwner.youtube -> WidgetEntity(WidgetType.GHOST_YOUTUBE)
        ContainerOwner.google -> WidgetEntity(WidgetType.GHOST_GOOGLE)
        ContainerOwner.tickets -> WidgetEntity(WidgetType.GHOST_TICKETS)
        ContainerOwner.qwantImages -> WidgetEntity(WidgetType.GHOST_QWANT)
        ContainerOwner.timer -> WidgetEntity(WidgetType.GHOST_TIMER)
        ContainerOwner.calculator -> WidgetEntity(WidgetType.CALCULATOR)
        ContainerOwner.mediaplayer -> WidgetEntity(WidgetType.MEDIA_PLAYER)
        ContainerOwner.calendar -> WidgetEntity(WidgetType.GHOST_CALENDAR)
        // The converter, weather and news delegates get both the JSON and the order; any sortOrder
        // they set is replaced by the copy below.
        ContainerOwner.converter -> converterMigrator.convertValue(widgetJson, order)
        ContainerOwner.weather -> weatherMigrator.migrateWeather(widgetJson, order)
        ContainerOwner.news -> newsMigrator.loadNewsFeed(widgetJson, order)
        // Notes receives neither the JSON nor the order, so its position comes only from the copy.
        ContainerOwner.notes -> notesMigrator.loadNotes()
    }?.copy(
        // every migrated widget takes the position given by the caller
        sortOrder = order,
    )
}

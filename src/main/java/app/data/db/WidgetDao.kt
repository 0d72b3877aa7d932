package app.data.db

import app.widget.model2.WeatherEntity
import kotlinx.coroutines.flow.Flow

/**
 * insertWidget completes through the continuation. observeWidget returns at once, without one.
 */
interface WidgetDao {
    suspend fun insertWidget(weatherEntity: WeatherEntity): Long

    fun observeWidget(id: Long): Flow<WeatherEntity?>
}

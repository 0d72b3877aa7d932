/*
 * Same mapping as WeatherInsertAdapter but with INSERT OR IGNORE. When the row's key already
 * exists in weather, the stored row stays and the new one is dropped without error. The lists go
 * to JSON through the shared temperature list adapter, and the current reading is flattened into
 * the current_* columns.
 */
package app.data.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.adapters.TemperatureAdapterHolder
import app.widget.model2.WeatherEntity

/**
 * Insert or ignore adapter
 */
class WeatherInsertIgnoreAdapter(database: RoomDatabase) : EntityInsertionAdapter<WeatherEntity>(database) {
    /**
     * The eleven placeholders follow this column list, and bind must fill them in the same order.
     */
    override fun createQuery(): String = "INSERT OR IGNORE INTO `weather` (" +
            "`cityId`," +
            "`daily`," +
            "`hourly`," +
            "`current_time`," +
            "`current_icon`," +
            "`current_temperature`," +
            "`current_temperatureLow`," +
            "`current_temperatureHigh`," +
            "`current_precipProbability`," +
            "`current_humidity`," +
            "`current_windSpeed`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: WeatherEntity) {
        val converter by TemperatureAdapterHolder.temperatureListAdapter
        statement.bindLong(1, entity.cityId)

        // daily and hourly are serialized to JSON text, matching what WeatherCursorCallable
        // parses.
        statement.bindString(2, converter.toJson(entity.daily))
        statement.bindString(3, converter.toJson(entity.hourly))

        val temp = entity.current
        if (temp != null) {
            statement.bindLong(4, temp.time)

            val icon = temp.icon
            if (icon == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, icon)
            }

            statement.bindDouble(6, temp.temperature)
            statement.bindDouble(7, temp.temperatureLow)
            statement.bindDouble(8, temp.temperatureHigh)
            statement.bindDouble(9, temp.precipProbability)
            statement.bindDouble(10, temp.humidity)
            statement.bindDouble(11, temp.windSpeed)
        } else {
            statement.bindNull(4)
            statement.bindNull(5)
            statement.bindNull(6)
            statement.bindNull(7)
            statement.bindNull(8)
            statement.bindNull(9)
            statement.bindNull(10)
            statement.bindNull(11)
        }
    }
}

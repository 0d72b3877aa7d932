/*
 * Writes WeatherEntity rows into the weather table with INSERT OR REPLACE, so a row that collides
 * with an existing key replaces it. The daily and hourly lists are stored as JSON text through the
 * same temperature list adapter that WeatherCursorCallable uses to read them back. The current
 * reading is spread over eight current_* columns.
 */
package app.data.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.adapters.TemperatureAdapterHolder
import app.widget.model2.WeatherEntity

/**
 * Insert or replace adapter
 */
class WeatherInsertAdapter(database: RoomDatabase, strategy: Int) : EntityInsertionAdapter<WeatherEntity>(database) {
    /**
     * The column order here fixes the bind indexes 1 to 11 used in bind.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `weather` (" +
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

        statement.bindString(2, converter.toJson(entity.daily))
        statement.bindString(3, converter.toJson(entity.hourly))

        val temp = entity.current
        // A null current value binds NULL to all eight current columns. Reading such a row back
        // yields the default TemperatureInTime rather than null.
        if (temp != null) {
            statement.bindLong(4, temp.time)

            val icon = temp.icon
            // The icon is the only current field bound as nullable.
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

/*
 * Reads one weather row into a WeatherEntity for Room. It resolves all column indexes, parses the
 * daily and hourly JSON columns into temperature lists, and rebuilds the current reading from the
 * current_* columns. It returns null when the query yields no row. The cursor is closed after
 * every call, while the statement is released only when this object is finalized.
 */
package app.data.db

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.data.adapters.TemperatureAdapterHolder
import app.widget.model2.WeatherEntity
import com.daldatia.data.local.entities.embeded.TemperatureInTime
import storage.DatabaseHolder
import java.util.concurrent.Callable

class WeatherCursorCallable(
    val holder: DatabaseHolder,
    val statement: RoomSQLiteQuery
) : Callable<WeatherEntity?> {
    override fun call(): WeatherEntity? {
        val cursor = query(holder.database as RoomDatabase, statement, false)
        return try {
            // Every index is resolved before the cursor moves, so a missing column throws
            // IllegalArgumentException even when the result is empty.
            val cityIdIndex = getColumnIndexOrThrow(cursor, "cityId")
            val dailyIndex = getColumnIndexOrThrow(cursor, "daily")
            val hourlyIndex = getColumnIndexOrThrow(cursor, "hourly")

            val currentTimeIndex = getColumnIndexOrThrow(cursor, "current_time")
            val currentIconIndex = getColumnIndexOrThrow(cursor, "current_icon")
            val currentTemperatureIndex = getColumnIndexOrThrow(cursor, "current_temperature")
            val currentTemperatureLowIndex = getColumnIndexOrThrow(cursor, "current_temperatureLow")
            val currentTemperatureHighIndex = getColumnIndexOrThrow(cursor, "current_temperatureHigh")
            val currentPrecipProbabilityIndex = getColumnIndexOrThrow(cursor, "current_precipProbability")
            val currentHumidityIndex = getColumnIndexOrThrow(cursor, "current_humidity")
            val currentWindSpeedIndex = getColumnIndexOrThrow(cursor, "current_windSpeed")

            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                val cityId: Long = cursor.getLong(cityIdIndex)

                val temperatureListAdapter by TemperatureAdapterHolder.temperatureListAdapter

                val dailyTemp: String = cursor.getString(dailyIndex)
                // Text that the adapter parses to null becomes an empty list.
                val daily = temperatureListAdapter.fromJson(dailyTemp) ?: listOf()

                val hourlyTemp: String = cursor.getString(hourlyIndex)
                val hourly = temperatureListAdapter.fromJson(hourlyTemp) ?: listOf()

                // Current weather counts as absent only when all eight columns are NULL, which is
                // what WeatherInsertAdapter writes for a null current value.
                val current = if (
                    cursor.isNull(currentTimeIndex) &&
                    cursor.isNull(currentIconIndex) &&
                    cursor.isNull(currentTemperatureIndex) &&
                    cursor.isNull(currentTemperatureLowIndex) &&
                    cursor.isNull(currentTemperatureHighIndex) &&
                    cursor.isNull(currentPrecipProbabilityIndex) &&
                    cursor.isNull(currentHumidityIndex) &&
                    cursor.isNull(currentWindSpeedIndex)
                ) {
                    // Empty current weather
                    null
                } else {
                    TemperatureInTime(
                        cursor.getLong(currentTimeIndex),
                        cursor.getString(currentIconIndex),
                        cursor.getDouble(currentTemperatureIndex),
                        cursor.getDouble(currentTemperatureLowIndex),
                        cursor.getDouble(currentTemperatureHighIndex),
                        cursor.getDouble(currentPrecipProbabilityIndex),
                        cursor.getDouble(currentHumidityIndex),
                        cursor.getDouble(currentWindSpeedIndex)
                    )
                }

                WeatherEntity(
                    cityId,
                    current ?: TemperatureInTime(),
                    daily,
                    hourly
                )
            } else null
        } finally {
            cursor.close()
        }
    }

    /**
     * Release happens at finalization rather than in call, so the same bound statement stays
     * usable across repeated calls.
     */
    protected fun finalize() {
        statement.release()
    }
}

/*
 * Reads and writes WeatherForecastResponse as JSON with the keys currentWeather, forecastDaily and
 * forecastHourly, handing each section to its own adapter taken from the Moshi instance. fromJson
 * matches names against options by index, skips unknown keys, and records absent keys in a bit
 * mask. toJson always writes all three keys in that fixed order.
 */
package com.daldatia.data.models.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherForecastResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherForecastResponse>() {

    /**
     * This index order must match the when branches and mask bits below: 0 is currentWeather, 1 is
     * forecastDaily, 2 is forecastHourly.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("currentWeather", "forecastDaily", "forecastHourly")

    private val currentlyAdapter: JsonAdapter<Currently> =
        moshi.adapter(Currently::class.java, emptySet(), "currently")

    private val dailyAdapter: JsonAdapter<Daily> =
        moshi.adapter(Daily::class.java, emptySet(), "daily")

    private val hourlyAdapter: JsonAdapter<Hourly> =
        moshi.adapter(Hourly::class.java, emptySet(), "hourly")

    /**
     * The defaults constructor, resolved on the first object that lacks a key and reused after
     * that.
     */
    @Volatile
    private var constructorRef: Constructor<WeatherForecastResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WeatherForecastResponse)"

    override fun fromJson(reader: JsonReader): WeatherForecastResponse {
        reader.beginObject()
        var currently: Currently? = null
        var daily: Daily? = null
        var hourly: Hourly? = null
        // A set bit marks a property that was absent and takes its default value
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any section throws instead of falling back to its default.
                    currently = currentlyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currently", "currentWeather", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    daily = dailyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("daily", "forecastDaily", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    hourly = hourlyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hourly", "forecastHourly", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // When all three keys are read, bits 0 to 2 are cleared: -1 without 1, 2 and 4 is -8, so
        // the plain constructor is enough.
        if (mask == -8) {
            return WeatherForecastResponse(
                currently = currently as Currently,
                daily = daily as Daily,
                hourly = hourly as Hourly,
            )
        }
        // Otherwise some key was missing. For example, reading only currentWeather leaves the mask
        // at -2 with bits 1 and 2 set, so daily and hourly take Daily() and Hourly().
        val localConstructor = constructorRef
            ?: WeatherForecastResponse::class.java.getDeclaredConstructor(
                Currently::class.java,
                Daily::class.java,
                Hourly::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(currently, daily, hourly, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: WeatherForecastResponse?) {
        // Null values are rejected, so callers must wrap the adapter with nullSafe to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentWeather")
        currentlyAdapter.toJson(writer, value.currently)
        writer.name("forecastDaily")
        dailyAdapter.toJson(writer, value.daily)
        writer.name("forecastHourly")
        hourlyAdapter.toJson(writer, value.hourly)
        writer.endObject()
    }
}

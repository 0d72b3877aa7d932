/*
 * Maps an hourly forecast JSON object to Hour and back, translating conditionCode,
 * precipitationChance and forecastStart to icon, precipProbability and time. fromJson reads values
 * through String, Double and DateTime delegates obtained from Moshi once, at construction. It
 * records each key it reads by clearing a bit in a mask, then builds Hour either directly or
 * through a reflectively found default-argument constructor that is cached for later calls. toJson
 * writes the six keys in the same order as the options list.
 */
package com.daldatia.data.models.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class HourJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Hour>() {
    /**
     * selectName returns the position in this list, and the when branches and mask bits in
     * fromJson follow that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "conditionCode",
        "precipitationChance",
        "temperature",
        "humidity",
        "windSpeed",
        "forecastStart",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "icon",
    )

    /**
     * Used for all four numeric fields.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(),
        "precipProbability",
    )

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(
        DateTime::class.java,
        emptySet(),
        "time",
    )

    /**
     * Filled on the first incomplete object. Concurrent first calls may each look it up, and both
     * get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Hour>? = null

    override fun fromJson(reader: JsonReader): Hour {
        var icon: String? = null
        var precipProbability: Double = 0.0
        var temperature: Double = 0.0
        var humidity: Double = 0.0
        var windSpeed: Double = 0.0
        var time: DateTime? = null
        // -1 sets every bit; reading the key at index n clears bit n.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null on any known key throws via Util.unexpectedNull instead of using a
            // default. A repeated key overwrites its earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "conditionCode", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    precipProbability = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("precipProbability", "precipitationChance", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    temperature = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperature", "temperature", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    humidity = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("humidity", "humidity", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    windSpeed = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("windSpeed", "windSpeed", reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    time = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "forecastStart", reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                -1 -> {
                    // Unrecognised keys are consumed with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is -1 with the low six bits cleared: all six keys were read, so icon and time are
        // non-null.
        if (mask == 0xffffffc0.toInt()) {
            return Hour(
                icon = icon!!,
                precipProbability = precipProbability,
                temperature = temperature,
                humidity = humidity,
                windSpeed = windSpeed,
                time = time!!
            )
        } else {
            // At least one key was absent. Example: an entry without forecastStart leaves mask at
            // 0xffffffe0, with only bit 5 set, so the constructor substitutes the default time.
            // Hour sets that default to DateTime.now() at construction, and the null time passed
            // in is ignored.
            val localConstructor =
                constructorRef
                    ?: Hour::class.java.getDeclaredConstructor(
                        String::class.java,
                        Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType,
                        DateTime::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                icon,
                precipProbability,
                temperature,
                humidity,
                windSpeed,
                time,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Hour?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Defaults filled in while reading, such as a substituted time, are written out as
        // explicit values.
        writer.beginObject()
        writer.name("conditionCode")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("precipitationChance")
        doubleAdapter.toJson(writer, value_.precipProbability)
        writer.name("temperature")
        doubleAdapter.toJson(writer, value_.temperature)
        writer.name("humidity")
        doubleAdapter.toJson(writer, value_.humidity)
        writer.name("windSpeed")
        doubleAdapter.toJson(writer, value_.windSpeed)
        writer.name("forecastStart")
        dateTimeAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Hour)"
    }
}

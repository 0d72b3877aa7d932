/*
 * Converts between a JSON object and a Day, mapping keys such as temperatureMax and conditionCode
 * onto differently named properties. fromJson walks the object's keys and reads each one through a
 * delegate adapter taken from Moshi at construction. It records which keys it saw in a bit mask,
 * and that mask decides whether Day is built through its ordinary constructor or through the
 * default-argument constructor cached in constructorRef. toJson writes all five keys back in a
 * fixed order.
 */
package com.daldatia.data.models.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class DayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Day>() {
    /**
     * Key order here fixes the indexes that selectName returns, so the when branches and mask bits
     * in fromJson must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "temperatureMax",
        "temperatureMin",
        "conditionCode",
        "precipitationChance",
        "forecastStart",
    )

    /**
     * One Double adapter serves temperatureMax, temperatureMin and precipitationChance alike.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(),
        "apparentTemperatureHigh",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "icon",
    )

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(
        DateTime::class.java,
        emptySet(),
        "time",
    )

    /**
     * Holds the default-argument constructor once it is found. Threads racing on the first lookup
     * may each fetch it; the last write wins, with an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<Day>? = null

    override fun fromJson(reader: JsonReader): Day {
        var apparentTemperatureHigh: Double = 0.0
        var apparentTemperatureLow: Double = 0.0
        var icon: String? = null
        var precipProbability: Double = 0.0
        var time: DateTime? = null
        // Starts with every bit set. Reading the key at index n clears bit n, so a low bit still
        // set afterwards means that property was absent.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A JSON null for any known key throws
            // the exception from Util.unexpectedNull instead of falling back to a default.
            when (reader.selectName(options)) {
                0 -> {
                    apparentTemperatureHigh = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apparentTemperatureHigh", "temperatureMax", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    apparentTemperatureLow = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apparentTemperatureLow", "temperatureMin", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "conditionCode", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    precipProbability = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("precipProbability", "precipitationChance", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    time = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "forecastStart", reader)
                    mask = mask and 0xffffffef.toInt()
                }

                -1 -> {
                    // Unknown keys are consumed together with their values, so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is -1 with the low five bits cleared, meaning all five keys were read, so icon and
        // time are known to be non-null.
        if (mask == 0xffffffe0.toInt()) {
            return Day(
                apparentTemperatureHigh = apparentTemperatureHigh,
                apparentTemperatureLow = apparentTemperatureLow,
                icon = icon!!,
                precipProbability = precipProbability,
                time = time!!
            )
        } else {
            // Some key was missing. Kotlin's default-argument constructor takes the mask after the
            // regular parameters and uses a parameter's default wherever its bit is set. Example:
            // with only temperatureMax and forecastStart present, mask is 0xffffffee, so bits 1 to
            // 3 select defaults for the low temperature, icon and precipitation chance, and the
            // null icon passed in is ignored.
            val localConstructor =
                constructorRef
                    ?: Day::class.java.getDeclaredConstructor(
                        Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType,
                        String::class.java,
                        Double::class.javaPrimitiveType,
                        DateTime::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                apparentTemperatureHigh,
                apparentTemperatureLow,
                icon,
                precipProbability,
                time,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Day?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, so defaults filled in while reading come out as explicit
        // keys.
        writer.beginObject()
        writer.name("temperatureMax")
        doubleAdapter.toJson(writer, value_.apparentTemperatureHigh)
        writer.name("temperatureMin")
        doubleAdapter.toJson(writer, value_.apparentTemperatureLow)
        writer.name("conditionCode")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("precipitationChance")
        doubleAdapter.toJson(writer, value_.precipProbability)
        writer.name("forecastStart")
        dateTimeAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Day)"
    }
}

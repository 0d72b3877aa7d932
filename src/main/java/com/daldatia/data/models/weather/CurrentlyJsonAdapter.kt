/*
 * Converts Currently objects to and from JSON with Moshi, reading the keys temperatureApparent,
 * conditionCode, temperature and asOf into differently named properties. fromJson tracks the keys
 * it has seen in a bit mask. With all four present it uses the primary constructor; otherwise it
 * uses a cached synthetic constructor that fills Kotlin defaults for the rest. toJson always
 * writes all four keys.
 */
package com.daldatia.data.models.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class CurrentlyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Currently>() {
    /**
     * The option index order matches bits 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("temperatureApparent", "conditionCode",
        "temperature", "asOf")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "apparentTemperature")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "icon")

    /**
     * Dates are parsed by whatever DateTime adapter the supplied Moshi resolves.
     */
    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
        emptySet(), "time")

    @Volatile
    private var constructorRef: Constructor<Currently>? = null

    override fun fromJson(reader: JsonReader): Currently? {
        reader.beginObject()
        var mask = -1
        // The doubles start at 0.0 rather than null to fill the primitive slots of the synthetic
        // constructor; the value is ignored while its bit stays set.
        var apparentTemperature: Double? = 0.0
        var icon: String? = null
        var temperature: Double? = 0.0
        var time: DateTime? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped. A JSON null for a known key ends in an exception rather
            // than falling back to the default.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    apparentTemperature = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apparentTemperature",
                            "temperatureApparent", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                            "conditionCode", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    temperature = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperature",
                            "temperature", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    time = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                            "asOf", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // All four fields present: call the primary constructor directly.
        return if (mask == -16) {
            Currently(
                    apparentTemperature!!,
                    icon!!,
                    temperature!!,
                    time!!
            )
        } else {
            // Example: with only temperature present, mask = -1 & ~4 = -5, so apparentTemperature,
            // icon and time take their defaults, and time becomes the moment of construction.
            var constructor: Constructor<Currently>? = constructorRef
            if (constructor == null) {
                constructor = Currently::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
                        String::class.java, Double::class.javaPrimitiveType, DateTime::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            // The arguments follow Currently's declaration order, then come the mask and a null
            // marker.
            constructor.newInstance(
                    apparentTemperature,
                    icon,
                    temperature,
                    time,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Currently?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("temperatureApparent")
        doubleAdapter.toJson(writer, value.apparentTemperature)
        writer.name("conditionCode")
        stringAdapter.toJson(writer, value.icon)
        writer.name("temperature")
        doubleAdapter.toJson(writer, value.temperature)
        writer.name("asOf")
        dateTimeAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Currently)"
    }
}

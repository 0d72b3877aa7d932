/*
 * Converts between JSON objects holding an "hours" array and Hourly values, with fromJson and
 * toJson sharing one list adapter. When reading, a bit mask records whether "hours" appeared,
 * which picks either Hourly's plain constructor or the defaults constructor cached in
 * constructorRef.
 */
package com.daldatia.data.models.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HourlyJsonAdapter(moshi: Moshi) : JsonAdapter<Hourly>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("hours")

    /**
     * Adapter for List<Hour>; "data" is the field name Moshi uses in its error messages.
     */
    private val hoursAdapter: JsonAdapter<List<Hour>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Hour::class.java),
            emptySet(),
            "data"
        )

    @Volatile
    private var constructorRef: Constructor<Hourly>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Hourly)"

    override fun fromJson(reader: JsonReader): Hourly {
        reader.beginObject()
        var hours: List<Hour>? = null
        // A set bit marks a property that was absent and takes its default value
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here rather than leaving hours null.
                    hours = hoursAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "hours", reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is used, so -1 and 1.inv() gives -2 when "hours" was read.
        if (mask == -2) {
            return Hourly(hours as List<Hour>)
        }
        val localConstructor = constructorRef
            ?: Hourly::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask lets the constructor apply Hourly's default for a missing list, and the null
        // fills the marker parameter.
        return localConstructor.newInstance(hours, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Hourly?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is "hours" even though the Kotlin property is data.
        writer.name("hours")
        hoursAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}

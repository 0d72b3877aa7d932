/*
 * Converts Daily to and from JSON with Moshi, reading the days array through a List<Day> adapter
 * and so through each Day's adapter. A single mask bit records whether days was seen; if it was
 * not, the synthetic constructor supplies the empty-list default.
 */
package com.daldatia.data.models.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DailyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Daily>() {
    private val options: JsonReader.Options = JsonReader.Options.of("days")

    private val listOfDayAdapter: JsonAdapter<List<Day>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Day::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<Daily>? = null

    override fun fromJson(reader: JsonReader): Daily? {
        reader.beginObject()
        var mask = -1
        var data_: List<Day>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for days ends in an exception instead of an empty list.
                    data_ = listOfDayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                            "days", reader)
                    // 0xfffffffe.toInt() is -2, which is -1 with bit 0 cleared; the comparison
                    // below uses the same value.
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask == 0xfffffffe.toInt()) {
            Daily(
                    data_!!
            )
        } else {
            // This branch runs only when days was absent, so mask is -1 and data_ is null, and the
            // constructor replaces it with the default listOf().
            var constructor: Constructor<Daily>? = constructorRef
            if (constructor == null) {
                constructor = Daily::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            constructor.newInstance(
                    data_,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Daily?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("days")
        // days is always written, as an empty array when the list is empty.
        listOfDayAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Daily)"
    }
}

/*
 * Converts SelbeDorValue to and from a five-key JSON object, delegating each value to a Moshi
 * adapter resolved once at construction. fromJson clears one bitmask bit per key it finds. With
 * all five keys present it calls the plain constructor; otherwise a cached reflective constructor
 * applies the declared defaults for the missing ones. toJson writes every key, including the two
 * nullable objects.
 */
package com.evbetro.root.migrations.model

import com.evbetro.root.migrations.news.model.Source
import com.evbetro.root.migrations.weather.models.LocationObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SelbeDorValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelbeDorValue>() {
    /**
     * Index order 0 to 4 here must match the when branches in fromJson and the mask bits they
     * clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "timestamp",
        "converterType", "locationObject", "source")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timestamp")

    private val locationObjectAdapter: JsonAdapter<LocationObject?> =
        moshi.adapter(LocationObject::class.java, emptySet(), "locationObject")

    private val sourceAdapter: JsonAdapter<Source?> = moshi.adapter(Source::class.java, emptySet(),
        "source")

    @Volatile
    private var cachedConstructor: Constructor<SelbeDorValue>? = null

    override fun fromJson(reader: JsonReader): SelbeDorValue {
        var type: String? = null
        // Zero is only a non-null placeholder here; if the key is absent, bit 1 stays set and the
        // constructor uses the declared default instead.
        var timestamp: Long? = 0
        var converterType: String? = null
        var locationObject: LocationObject? = null
        var source: Source? = null
        // Bits 0 to 4 follow the options order, and -5, -9 and -17 are the inverses of 4, 8 and
        // 16.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    converterType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("converterType", "converterType", reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    // A JSON null is accepted for both object fields and still clears the bit, so
                    // the explicit null is passed on rather than the default.
                    locationObject = locationObjectAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    source = sourceAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is the inverse of 31, meaning all five keys were read. For example, input with only
        // "type" and "timestamp" leaves mask0 at -4, so converterType becomes "" and both objects
        // become null.
        if (mask0 == -32) {
            return SelbeDorValue(
                type = type as String,
                timestamp = timestamp!!,
                converterType = converterType as String,
                locationObject = locationObject,
                source = source
            )
        } else {
            // Looked up with the five property types plus an int mask and Moshi's marker type,
            // then cached for later calls.
            @Suppress("UNCHECKED_CAST")
            val localConstructor:
                    Constructor<SelbeDorValue> = cachedConstructor ?: SelbeDorValue::class
                .java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType,
                    String::class.java, LocationObject::class.java, Source::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { cachedConstructor = it }
            // Set mask bits make the constructor ignore the placeholder passed for each absent
            // field, and the final null fills the marker slot.
            return localConstructor.newInstance(type, timestamp, converterType, locationObject,
                source, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SelbeDorValue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("converterType")
        stringAdapter.toJson(writer, value.converterType)
        // Nullable objects go to their adapters even when null, so how a null is written is left
        // to those adapters and the writer.
        writer.name("locationObject")
        locationObjectAdapter.toJson(writer, value.locationObject)
        writer.name("source")
        sourceAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("SelbeDorValue").append(')')
        }
}

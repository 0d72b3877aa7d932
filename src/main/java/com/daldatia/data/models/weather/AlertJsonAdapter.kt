/*
 * Converts Alert objects to and from JSON objects with Moshi. fromJson reads the object's names
 * once, parses each known value with a shared String, Int or List<String> adapter, and records in
 * a bit mask which keys were seen. With every key seen it calls the primary constructor; otherwise
 * it reflectively calls Kotlin's synthetic defaults constructor, so missing keys get Alert's
 * declared defaults.
 */
package com.daldatia.data.models.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Alert>() {
    /**
     * The index order here fixes the when branches in fromJson: description is 0 and uri is 6, so
     * reordering either side breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "expires", "regions",
        "severity", "time", "title", "uri")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "description")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "expires")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "regions")

    /**
     * The synthetic constructor is looked up on the first object with a missing key and then
     * reused; concurrent first calls may each look it up, and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<Alert>? = null

    override fun fromJson(reader: JsonReader): Alert? {
        reader.beginObject()
        // Every bit starts set; each key that is read clears one of bits 0 to 6 in option order,
        // so a bit still set marks a property that needs its default.
        var mask = -1
        var description: String? = null
        // The primitive slots start at 0 rather than null because the synthetic constructor takes
        // a primitive int; that 0 is ignored while the key's bit stays set.
        var expires: Int? = 0
        var regions: List<String>? = null
        var severity: String? = null
        var time: Int? = 0
        var title: String? = null
        var uri: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a known key is not treated as missing; it ends in an
                    // exception naming both the property and the key. A repeated key overwrites
                    // the earlier value.
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                            "description", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    expires = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires",
                            "expires", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    regions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regions",
                            "regions", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    severity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("severity",
                            "severity", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                            "time", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri",
                            "uri", reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // All seven fields present: call the primary constructor directly.
        return if (mask == -128) {
            Alert(
                    description!!,
                    expires!!,
                    regions!!,
                    severity!!,
                    time!!,
                    title!!,
                    uri!!
            )
        } else {
            // Example: with only title and uri present, mask = -1 & ~32 & ~64 = -97, so the
            // constructor keeps title and uri and uses the defaults for the other five.
            var constructor: Constructor<Alert>? = constructorRef
            if (constructor == null) {
                constructor = Alert::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                        List::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            // The trailing null fills the marker parameter that only sets the synthetic
            // constructor's signature apart.
            constructor.newInstance(
                    description,
                    expires,
                    regions,
                    severity,
                    time,
                    title,
                    uri,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Alert?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written, including ones still at their defaults, so the output always
        // has all seven keys.
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("expires")
        intAdapter.toJson(writer, value.expires)
        writer.name("regions")
        listOfStringAdapter.toJson(writer, value.regions)
        writer.name("severity")
        stringAdapter.toJson(writer, value.severity)
        writer.name("time")
        intAdapter.toJson(writer, value.time)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Alert)"
    }
}

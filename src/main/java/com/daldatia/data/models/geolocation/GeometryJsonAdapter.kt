/*
 * Reads and writes Geometry JSON objects and passes the nested location value through Moshi's
 * adapter for Location. While reading keys, fromJson clears one mask bit per field it finds. At
 * the end it picks the plain constructor when nothing is missing, or the reflective defaults
 * constructor when something is. Unknown keys are skipped, and a repeated location key keeps the
 * last value. toJson always emits the location key.
 */
package com.daldatia.data.models.geolocation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class GeometryJsonAdapter(moshi: Moshi) : JsonAdapter<Geometry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location")

    private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, emptySet(), "location")

    @Volatile
    private var constructorRef: Constructor<Geometry>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Geometry)"

    override fun fromJson(reader: JsonReader): Geometry {
        var location: Location? = null
        // Bit 0 stands for location; it stays set while that key has not been seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    location = locationAdapter.fromJson(reader)
                    if (location == null) {
                        // An explicit null for location is an error here, not a reason to use the
                        // default.
                        throw Util.unexpectedNull("location", "location", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared, which means location was read.
        if (mask0 == 0xfffffffe.toInt()) {
            return Geometry(location!!)
        } else {
            // Example: {"other":1} skips the unknown key, leaves the mask at -1 and passes a null
            // location with bit 0 set, so Location() is used. The constructor handle is cached
            // after its first lookup.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                localConstructorRef = Geometry::class.java.getDeclaredConstructor(
                    Location::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                )
                this.constructorRef = localConstructorRef
            }
            return localConstructorRef.newInstance(
                location,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Geometry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.endObject()
    }
}

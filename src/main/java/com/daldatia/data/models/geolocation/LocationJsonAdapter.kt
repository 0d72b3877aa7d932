/*
 * Maps Location to and from a JSON object with lat and lng keys, using one Double adapter for both
 * keys. fromJson clears bit 0 for lat and bit 1 for lng as each key arrives. It calls the plain
 * constructor only when both bits are cleared; otherwise it calls the defaults constructor with
 * the mask so that missing values become 0.0. toJson writes lat first and then lng.
 */
package com.daldatia.data.models.geolocation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
    /**
     * Index 0 is lat and index 1 is lng; these indexes match the branches and the mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "lat")

    @Volatile
    private var constructorRef: Constructor<Location>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Location)"

    override fun fromJson(reader: JsonReader): Location {
        // These start at 0.0 and not null because the defaults constructor takes primitive
        // doubles, and reflection cannot pass null for a primitive parameter.
        var lat: Double? = 0.0
        var lng: Double? = 0.0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lat = doubleAdapter.fromJson(reader)
                    if (lat == null) {
                        // A null value for either key stops parsing instead of leaving the default
                        // in place.
                        throw Util.unexpectedNull("lat", "lat", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    lng = doubleAdapter.fromJson(reader)
                    if (lng == null) {
                        throw Util.unexpectedNull("lng", "lng", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so both coordinates were present.
        if (mask0 == 0xfffffffc.toInt()) {
            return Location(
                lat!!,
                lng!!
            )
        } else {
            // Example: {"lng":2.5} gives a mask of 0xfffffffd. That differs from 0xfffffffc, so
            // the defaults constructor runs, sees bit 0 still set, and makes lat 0.0 while lng
            // stays 2.5.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // The signature is two doubles followed by the mask int and the marker, in the
                // order Kotlin uses for a defaults constructor.
                localConstructorRef = Location::class.java.getDeclaredConstructor(
                    Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                )
                this.constructorRef = localConstructorRef
            }
            return localConstructorRef.newInstance(
                lat,
                lng,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Location?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value.lng)
        writer.endObject()
    }
}

/*
 * Converts Loc to and from a JSON object with "latitude" and "longitude" keys, reading and writing
 * both through one Double adapter from Moshi. Keys may arrive in any order, and absent ones stay
 * 0.0, so {"longitude":2.5} yields Loc(0.0, 2.5). Output always writes latitude first, then
 * longitude.
 */
package com.evbetro.root.migrations.weather.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Loc>() {
    private val options: JsonReader.Options = JsonReader.Options.of("latitude",
            "longitude")

    /**
     * One adapter serves both coordinates; the "latitude" argument is a label Moshi uses in its
     * error messages.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): Loc {
        var latitude: Double = 0.0
        var longitude: Double = 0.0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either coordinate throws instead of falling back to 0.0.
                0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude",
                        reader)
                1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                        "longitude", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Loc(
            latitude = latitude,
            longitude = longitude
        )
    }

    override fun toJson(writer: JsonWriter, value: Loc?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }

    /**
     * 25 matches the length of the built string: 21 + 3 + 1.
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Loc").append(')')
    }
}

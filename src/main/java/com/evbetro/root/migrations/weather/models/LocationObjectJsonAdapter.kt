/*
 * Maps LocationObject to and from JSON, sending the "loc" value through the Loc adapter Moshi
 * supplies and the "place_name" value through a String adapter. Defaults fill any key the input
 * omits, unknown keys are skipped, and explicit nulls throw. For {"place_name":"X","loc":{}} the
 * result is LocationObject(Loc(0.0, 0.0), "X").
 */
package com.evbetro.root.migrations.weather.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationObject>() {
    /**
     * The order here fixes the indexes, 0 for "loc" and 1 for "place_name"; reordering it requires
     * changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("loc", "place_name")

    private val locAdapter: JsonAdapter<Loc> = moshi.adapter(Loc::class.java, emptySet(), "loc")

    private val placeNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "placeName")

    override fun fromJson(reader: JsonReader): LocationObject {
        var loc: Loc = Loc()
        var placeName: String = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> loc = locAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loc", "loc", reader)
                // unexpectedNull reports the property name placeName, the JSON key place_name and
                // the reader's path.
                1 -> placeName = placeNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeName",
                        "place_name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocationObject(
            loc = loc,
            placeName = placeName
        )
    }

    override fun toJson(writer: JsonWriter, value: LocationObject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loc")
        locAdapter.toJson(writer, value.loc)
        // The JSON key is written as place_name rather than the Kotlin name, so the output reads
        // back through fromJson.
        writer.name("place_name")
        placeNameAdapter.toJson(writer, value.placeName)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LocationObject").append(')')
    }
}

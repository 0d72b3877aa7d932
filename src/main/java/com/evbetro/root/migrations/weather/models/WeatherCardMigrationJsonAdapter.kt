/*
 * Reads and writes WeatherCardMigration, sending its "locationObject" value to the LocationObject
 * adapter from Moshi, which in turn handles "loc" and "place_name". Every level follows the same
 * rules: defaults cover missing keys at any depth, unknown keys are discarded, and a null at any
 * level throws with the reader's path. toJson writes every field, including empty defaults.
 */
package com.evbetro.root.migrations.weather.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeatherCardMigrationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeatherCardMigration>() {
    /**
     * 0 selects "locationObject" and 1 selects "type", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("locationObject",
            "type")

    private val locationObjectAdapter: JsonAdapter<LocationObject> = moshi.adapter(LocationObject::class.java,
            emptySet(), "locationObject")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): WeatherCardMigration {
        var locationObject: LocationObject = LocationObject()
        var type: String = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> locationObject = locationObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationObject",
                        "locationObject", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    // skipValue discards a whole nested object or array, so an unknown structured
                    // field is passed over in one step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WeatherCardMigration(
            locationObject = locationObject,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: WeatherCardMigration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locationObject")
        locationObjectAdapter.toJson(writer, value.locationObject)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the built string: 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("WeatherCardMigration").append(')')
    }
}

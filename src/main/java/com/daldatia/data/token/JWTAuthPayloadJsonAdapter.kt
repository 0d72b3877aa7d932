/*
 * Converts between JSON objects with iss, iat, exp and sub keys and JWTAuthPayload. fromJson
 * collects each known key into a nullable local and skips unknown keys. It throws if any of the
 * four keys is missing or null. toJson writes the keys in the order iss, iat, exp, sub. Strings go
 * through one String adapter, and both time fields go through one primitive long adapter.
 */
package com.daldatia.data.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [JWTAuthPayload].
 * This class is responsible for converting between JSON objects and [JWTAuthPayload] object.
 */
class JWTAuthPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<JWTAuthPayload>() {

    /**
     * Positions 0 to 3 are the selectName results handled below, so reordering this list requires
     * reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iss", "iat", "exp", "sub")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "iss",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "iat",
    )

    override fun fromJson(reader: JsonReader): JWTAuthPayload {
        var iss: String? = null
        var iat: Long? = null
        var exp: Long? = null
        var sub: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A later duplicate key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> iss = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "iss",
                    "iss",
                    reader,
                )
                1 -> iat = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "iat",
                    "iat",
                    reader,
                )
                2 -> exp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "exp",
                    "exp",
                    reader,
                )
                3 -> sub = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sub",
                    "sub",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by name, so the constructor's parameter order (iat, iss, sub, exp)
        // can differ from the JSON order without harm.
        return JWTAuthPayload(
            iss = iss ?: throw Util.missingProperty("iss", "iss", reader),
            iat = iat ?: throw Util.missingProperty("iat", "iat", reader),
            exp = exp ?: throw Util.missingProperty("exp", "exp", reader),
            sub = sub ?: throw Util.missingProperty("sub", "sub", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: JWTAuthPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iss")
        stringAdapter.toJson(writer, value.iss)
        writer.name("iat")
        longAdapter.toJson(writer, value.iat)
        writer.name("exp")
        longAdapter.toJson(writer, value.exp)
        writer.name("sub")
        stringAdapter.toJson(writer, value.sub)
        writer.endObject()
    }

    /**
     * 36 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("JWTAuthPayload").append(')')
    }
}

/*
 * Converts between JSON objects holding an alg string and JWTAuthHeader. fromJson scans every key,
 * keeps alg and skips all others, then requires that alg was seen. toJson writes only alg, so
 * fields added by subclasses are not written by this adapter.
 */
package com.daldatia.data.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [JWTAuthHeader].
 * This class is responsible for converting between JSON objects and [JWTAuthHeader] object.
 */
class JWTAuthHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<JWTAuthHeader>() {

    private val options: JsonReader.Options = JsonReader.Options.of("alg")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "alg",
    )

    override fun fromJson(reader: JsonReader): JWTAuthHeader {
        var alg: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated alg key overwrites the earlier one, and an explicit JSON null is reported
            // as an unexpected null rather than as a missing property.
            when (reader.selectName(options)) {
                0 -> alg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "alg",
                    "alg",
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
        // Throws missingProperty when no alg key was present in the object.
        return JWTAuthHeader(
            alg = alg ?: throw Util.missingProperty("alg", "alg", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: JWTAuthHeader?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alg")
        stringAdapter.toJson(writer, value.alg)
        writer.endObject()
    }

    /**
     * 35 is the exact length of "GeneratedJsonAdapter(JWTAuthHeader)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("JWTAuthHeader").append(')')
    }
}

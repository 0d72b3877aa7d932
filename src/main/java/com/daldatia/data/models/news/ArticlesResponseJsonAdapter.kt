/*
 * Converts ArticlesResponse to and from JSON with Moshi, reading the two keys in any order and
 * handing each value to a child adapter that is built once in the constructor. fromJson and toJson
 * share the options table and those adapters. Both properties are nullable and have no defaults,
 * so a missing key leaves its field null rather than raising an error.
 */
package com.daldatia.data.models.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArticlesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticlesResponse>() {
    /**
     * The index order here fixes the when branches below: 0 is success and 1 is payload.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "payload")

    private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "success")

    private val payloadAdapter: JsonAdapter<Map<String, ArticlesPayload>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, ArticlesPayload::class.java),
        emptySet(), "payload")

    override fun fromJson(reader: JsonReader): ArticlesResponse {
        var success: Boolean? = null
        var payload: Map<String, ArticlesPayload>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = successAdapter.fromJson(reader)
                1 -> payload = payloadAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticlesResponse(
            success = success,
            payload = payload
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticlesResponse?) {
        // A null top-level value is rejected here; the adapter has to be wrapped with nullSafe()
        // to accept one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        successAdapter.toJson(writer, value.success)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ArticlesResponse").append(')')
    }
}

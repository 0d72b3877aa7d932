/*
 * Converts NewsSourcesResponse to and from JSON, reading success and payload in any order and
 * passing each value to a child adapter fetched once from Moshi. Decoding a payload descends into
 * the NewsSourcesPayload adapter and from there into NewsSource, so a missing source id or a null
 * name anywhere in the list aborts the whole read. Missing top-level keys leave both fields null.
 */
package com.daldatia.data.models.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NewsSourcesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsSourcesResponse>() {
    /**
     * Index 0 is success and 1 is payload, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "payload")

    private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "success")

    private val payloadAdapter: JsonAdapter<NewsSourcesPayload?> = moshi.adapter(NewsSourcesPayload::class.java,
        emptySet(), "payload")

    override fun fromJson(reader: JsonReader): NewsSourcesResponse {
        var success: Boolean? = null
        var payload: NewsSourcesPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = successAdapter.fromJson(reader)
                1 -> payload = payloadAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognized keys are consumed together with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NewsSourcesResponse(
            success = success,
            payload = payload
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsSourcesResponse?) {
        // A null value is refused unless the adapter is wrapped with nullSafe().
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

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("NewsSourcesResponse").append(')')
    }
}

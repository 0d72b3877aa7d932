/*
 * Maps a JSON object's sources array to NewsSourcesPayload and back, handing each element to the
 * NewsSource adapter obtained through the Moshi instance. The only property is nullable and has no
 * default, so a missing sources key yields a payload whose list is null.
 */
package com.daldatia.data.models.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NewsSourcesPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsSourcesPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sources")

    /**
     * Built from a parameterized List type so that Moshi resolves the element adapter for
     * NewsSource.
     */
    private val newsSourcesAdapter: JsonAdapter<List<NewsSource>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NewsSource::class.java), emptySet(),
        "newsSources")

    override fun fromJson(reader: JsonReader): NewsSourcesPayload {
        var newsSources: List<NewsSource>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> newsSources = newsSourcesAdapter.fromJson(reader)
                -1 -> {
                    // Any key other than sources is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NewsSourcesPayload(
            newsSources = newsSources
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsSourcesPayload?) {
        // Refuses a null payload unless the adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sources")
        newsSourcesAdapter.toJson(writer, value.newsSources)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NewsSourcesPayload").append(')')
    }
}

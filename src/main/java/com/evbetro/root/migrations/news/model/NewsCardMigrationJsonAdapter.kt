/*
 * Reads and writes NewsCardMigration as a JSON object with a single "source" key, passing the
 * nested value to whatever adapter Moshi returns for Source. A missing key leaves the default
 * Source(), unknown keys are skipped, and an explicit JSON null throws.
 */
package com.evbetro.root.migrations.news.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewsCardMigrationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsCardMigration>() {
    /**
     * Index 0 from selectName means the key was "source"; -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source")

    private val sourceAdapter: JsonAdapter<Source> = moshi.adapter(Source::class.java, emptySet(), "source")

    override fun fromJson(reader: JsonReader): NewsCardMigration {
        var source: Source = Source()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> source = sourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped here
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NewsCardMigration(
            source = source
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsCardMigration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        sourceAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NewsCardMigration").append(')')
    }
}

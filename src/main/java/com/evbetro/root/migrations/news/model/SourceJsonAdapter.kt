/*
 * Maps Source to and from a JSON object whose only recognised key is "val", stored in sourceCode.
 * Parsing starts from an empty string, so {} gives Source(""), while {"val":null} throws.
 */
package com.evbetro.root.migrations.news.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Source>() {
    private val options: JsonReader.Options = JsonReader.Options.of("val")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sourceCode")

    override fun fromJson(reader: JsonReader): Source {
        var sourceCode: String = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "val" appears twice, the later value wins, because each match overwrites
                // sourceCode.
                0 -> sourceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceCode",
                    "val", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Source(
            sourceCode = sourceCode
        )
    }

    override fun toJson(writer: JsonWriter, value: Source?) {
        // A null Source cannot be written here; callers that need nulls must use the nullSafe()
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("val")
        stringAdapter.toJson(writer, value.sourceCode)
        writer.endObject()
    }

    /**
     * 28 is the exact length of the result: 21 for the prefix, 6 for "Source" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Source").append(')')
    }
}

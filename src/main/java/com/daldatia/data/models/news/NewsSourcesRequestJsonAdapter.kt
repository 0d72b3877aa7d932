/*
 * Reads and writes NewsSourcesRequest JSON so that a missing endpoint key falls back to the class
 * default. fromJson records in mask whether endpoint was seen. If it was, the plain constructor is
 * called; otherwise the default-argument constructor is found once by reflection, cached and
 * invoked.
 */
package com.daldatia.data.models.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsSourcesRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsSourcesRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("endpoint")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "endpoint")

    /**
     * Reused after the first lookup; Volatile publishes it to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<NewsSourcesRequest>? = null

    override fun fromJson(reader: JsonReader): NewsSourcesRequest {
        var endpoint: String? = null
        // A mask of -1 means endpoint is absent, and bit 0 being set asks the constructor for its
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    endpoint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endpoint", "endpoint",
                        reader)
                    // Clearing bit 0 gives 0xfffffffe, which is -2, and marks endpoint as present.
                    // A JSON null is rejected just above instead.
                    mask = 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask check guarantees that endpoint was assigned a non-null string before the cast.
        return if (mask == 0xfffffffe.toInt()) {
            NewsSourcesRequest(endpoint as String)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: NewsSourcesRequest::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // With mask -1 and endpoint null, the constructor substitutes sources. The trailing
            // null fills the marker slot.
            localConstructor.newInstance(
                endpoint,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NewsSourcesRequest?) {
        // A null value is refused unless the adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endpoint")
        stringAdapter.toJson(writer, value.endpoint)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NewsSourcesRequest").append(')')
    }
}

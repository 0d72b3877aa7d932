/*
 * Reads and writes NewsSource JSON and tracks which defaulted properties were present, so that
 * absent keys receive the class defaults. fromJson fills local variables key by key and clears one
 * bit in mask for each of properties 1 to 6 that it sees; id has no default and is only checked
 * for presence at the end. If all six were seen, the plain constructor is called. Otherwise a
 * reflective constructor that takes the mask is looked up once, cached in constructorRef and
 * invoked, so the data class applies its own defaults.
 */
package com.daldatia.data.models.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsSourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsSource>() {
    /**
     * Key positions match the constructor parameter order and the mask bit numbers: id is 0, name
     * is 1, and so on up to country at 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
        "url", "category", "language", "country")

    /**
     * Shared by id and name, which both reject a JSON null through unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Used for the five optional fields. An explicit JSON null is kept as null and still counts as
     * present in the mask.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "description")

    /**
     * Cached across calls. Volatile makes a constructor found by one thread visible to the others,
     * and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NewsSource>? = null

    override fun fromJson(reader: JsonReader): NewsSource {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var url: String? = null
        var category: String? = null
        var language: String? = null
        var country: String? = null
        // All bits start set. Each defaulted key that is present clears its bit, and bit 0 for id
        // is never touched.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails here at once; a missing id fails later with
                // missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    // Clears bit 1 to mark name as present, so a mask of -1 becomes -3.
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -127 is -1 with bits 1 through 6 cleared (2+4+8+16+32+64 = 126 subtracted). It means
        // every defaulted key was present, so no default is needed and name is known to be
        // non-null.
        return if (mask == -127) {
            NewsSource(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name as String,
                description = description,
                url = url,
                category = category,
                language = language,
                country = country
            )
        } else {
            // The extra Int and marker parameters match Kotlin's default-argument constructor,
            // where each set bit in the mask selects that parameter's default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: NewsSource::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // For example, JSON with only id leaves mask at -1, so name becomes empty and the rest
            // become null. id is still checked here, and the trailing null fills the marker slot.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                description,
                url,
                category,
                language,
                country,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NewsSource?) {
        // Null input is refused; the adapter has to be wrapped with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value.language)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("NewsSource").append(')')
    }
}

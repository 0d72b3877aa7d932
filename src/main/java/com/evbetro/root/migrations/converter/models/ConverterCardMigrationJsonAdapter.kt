/*
 * Reads and writes ConverterCardMigration as a JSON object with keys "type" and "converterType",
 * both handled by one shared String adapter. fromJson notes in a bitmask which keys were present.
 * When both appear it calls the plain constructor; otherwise it uses a cached reflective
 * constructor that fills absent fields with their declared defaults.
 */
package com.evbetro.root.migrations.converter.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConverterCardMigrationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConverterCardMigration>() {
    /**
     * Key order fixes the indices selectName returns, so 0 must stay "type" and 1 "converterType"
     * to match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "converterType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    @Volatile
    private var cachedConstructor: Constructor<ConverterCardMigration>? = null

    override fun fromJson(reader: JsonReader): ConverterCardMigration {
        var type: String? = null
        var converterType: String? = null
        // All bits start set, and clearing a bit marks that parameter as read: bit 0 is type and
        // bit 1 is converterType.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws because the property is non-null, whereas a missing key
                    // falls back to its default.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    converterType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("converterType", "converterType", reader)
                    mask0 = mask0 and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 has bits 0 and 1 cleared, so both keys were seen. For example, input with only "type"
        // leaves mask0 at -2, and converterType gets its default "".
        if (mask0 == -4) {
            return ConverterCardMigration(
                type = type as String,
                converterType = converterType as String
            )
        } else {
            // The reflective lookup is stored in the volatile field for reuse, and threads that
            // race only repeat the same lookup.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ConverterCardMigration> = cachedConstructor
                ?: ConverterCardMigration::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        cachedConstructor = it
                    }
            // Set mask bits tell the constructor to replace the still-null arguments with their
            // defaults, and the trailing null fills the marker slot.
            return localConstructor.newInstance(type, converterType, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ConverterCardMigration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("converterType")
        stringAdapter.toJson(writer, value.converterType)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ConverterCardMigration").append(')')
        }
}

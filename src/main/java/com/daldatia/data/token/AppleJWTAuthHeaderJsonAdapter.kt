/*
 * Converts between JSON objects with alg, kid and id keys and AppleJWTAuthHeader. fromJson reads
 * the keys in any order into nullable locals and records in a bit mask whether alg was seen. It
 * then builds the header through the plain constructor, or, when alg is absent, through a
 * reflectively found constructor that applies alg's declared default. toJson writes the three
 * fields in a fixed order, and both directions share one String adapter.
 */
package com.daldatia.data.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [AppleJWTAuthHeader].
 * This class is responsible for converting between JSON objects and [AppleJWTAuthHeader] object.
 */
class AppleJWTAuthHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<AppleJWTAuthHeader>() {

    /**
     * The index in this list is what selectName returns, so the when branches below must keep the
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alg", "kid", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "alg",
    )

    /**
     * Cached after the first reflective lookup and volatile so other threads see it; a race at
     * most repeats the lookup.
     */
    @Volatile private var constructorRef: Constructor<AppleJWTAuthHeader>? = null

    override fun fromJson(reader: JsonReader): AppleJWTAuthHeader {
        var alg: String? = null
        var kid: String? = null
        var id: String? = null

        // All bits start set, and reading alg clears bit 0 to mark that its default is not needed.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit null throws
            // unexpectedNull instead of missingProperty.
            when (reader.selectName(options)) {
                0 -> {
                    alg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "alg",
                        "alg",
                        reader,
                    )
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> kid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "kid",
                    "kid",
                    reader,
                )

                2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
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
        // Example: {"kid":"k","id":"i"} leaves mask at -1, so the else branch applies the default
        // alg. With alg present, mask is 0xfffffffe and alg!! cannot fail.
        return if (mask == 0xfffffffe.toInt()) {
            AppleJWTAuthHeader(
                alg = alg!!,
                kid = kid ?: throw Util.missingProperty("kid", "kid", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
            )
        } else {
            // Takes three Strings, the mask and a marker; bit 0 set makes it use alg's default and
            // ignore the null alg argument.
            val localConstructor = this.constructorRef ?:
            AppleJWTAuthHeader::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            localConstructor.newInstance(
                alg,
                kid ?: throw Util.missingProperty("kid", "kid", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AppleJWTAuthHeader?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alg")
        stringAdapter.toJson(writer, value.alg)
        writer.name("kid")
        stringAdapter.toJson(writer, value.kid)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * 40 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AppleJWTAuthHeader").append(')')
    }
}

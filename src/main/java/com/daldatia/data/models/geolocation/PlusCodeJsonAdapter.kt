/*
 * Reads and writes PlusCode as a JSON object with a single compound_code string. fromJson reads
 * the string through Moshi's String adapter and clears mask bit 0 once the key is seen. When the
 * key was present it uses the plain constructor; otherwise it uses the defaults constructor so the
 * declared default applies. toJson always writes compound_code.
 */
package com.daldatia.data.models.geolocation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PlusCodeJsonAdapter(moshi: Moshi) : JsonAdapter<PlusCode>() {
    private val options: JsonReader.Options = JsonReader.Options.of("compound_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "compoundCode")

    @Volatile
    private var constructorRef: Constructor<PlusCode>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PlusCode)"

    override fun fromJson(reader: JsonReader): PlusCode {
        // This stays null until compound_code is read; if the key never appears, the mask bit
        // tells the defaults constructor to ignore it.
        var compoundCode: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unrecognised key gives -1, and its name and value are both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    compoundCode = stringAdapter.fromJson(reader)
                    if (compoundCode == null) {
                        // A null string is an error here; the property name and the JSON name both
                        // appear in the message.
                        throw Util.unexpectedNull("compoundCode", "compound_code", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so compound_code was present.
        if (mask0 == 0xfffffffe.toInt()) {
            return PlusCode(compoundCode!!)
        } else {
            // Example: {} keeps the mask at -1, so the defaults constructor receives null with bit
            // 0 set and applies the declared default string. The reflective constructor is cached
            // for later partial objects.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                localConstructorRef = PlusCode::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                )
                this.constructorRef = localConstructorRef
            }
            return localConstructorRef.newInstance(
                compoundCode,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PlusCode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("compound_code")
        stringAdapter.toJson(writer, value.compoundCode)
        writer.endObject()
    }
}

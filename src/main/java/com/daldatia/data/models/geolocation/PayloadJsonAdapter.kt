/*
 * Converts Payload to and from JSON. It reads the results array through a List<Result> adapter and
 * the plus_code object through the PlusCode adapter, both supplied by Moshi. fromJson clears bit 0
 * for results and bit 1 for plus_code. When both bits are cleared it uses the plain constructor;
 * otherwise it calls the defaults constructor with the mask so each missing field takes its
 * declared default. toJson writes results and then plus_code.
 */
package com.daldatia.data.models.geolocation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PayloadJsonAdapter(moshi: Moshi) : JsonAdapter<Payload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results", "plus_code")

    /**
     * The parameterized type asks Moshi for an adapter that decodes each array element as a
     * Result.
     */
    private val resultsAdapter: JsonAdapter<List<Result>> = moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(), "results")

    /**
     * The JSON key is plus_code, while the Kotlin property is plusCode, and error messages name
     * both.
     */
    private val plusCodeAdapter: JsonAdapter<PlusCode> = moshi.adapter(PlusCode::class.java, emptySet(), "plusCode")

    @Volatile
    private var constructorRef: Constructor<Payload>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Payload)"

    override fun fromJson(reader: JsonReader): Payload {
        var results: List<Result>? = null
        var plusCode: PlusCode? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options come back as -1 and are skipped along with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    results = resultsAdapter.fromJson(reader)
                    if (results == null) {
                        // A null results array is rejected and is not turned into an empty list.
                        throw Util.unexpectedNull("results", "results", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    plusCode = plusCodeAdapter.fromJson(reader)
                    if (plusCode == null) {
                        throw Util.unexpectedNull("plusCode", "plus_code", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared, so both fields were read.
        if (mask0 == 0xfffffffc.toInt()) {
            return Payload(
                results!!,
                plusCode!!
            )
        } else {
            // Example: {"results":[]} leaves the mask at 0xfffffffe, so the defaults constructor
            // gets a null plusCode with bit 1 set and substitutes PlusCode(). The constructor
            // handle found by reflection is kept for later calls.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                localConstructorRef = Payload::class.java.getDeclaredConstructor(
                    List::class.java, PlusCode::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                )
                this.constructorRef = localConstructorRef
            }
            return localConstructorRef.newInstance(
                results,
                plusCode,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Payload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        resultsAdapter.toJson(writer, value.results)
        writer.name("plus_code")
        plusCodeAdapter.toJson(writer, value.plusCode)
        writer.endObject()
    }
}

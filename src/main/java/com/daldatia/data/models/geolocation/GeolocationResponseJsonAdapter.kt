/*
 * Converts GeolocationResponse to and from JSON and hands the nested payload object to the adapter
 * Moshi returns for Payload. fromJson reads the keys in one pass and records in a bit mask which
 * fields appeared. If every field appeared, it calls the plain constructor; otherwise it calls
 * Kotlin's defaults constructor so missing fields take their declared defaults. toJson always
 * writes the payload key.
 */
package com.daldatia.data.models.geolocation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class GeolocationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GeolocationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter(Payload::class.java, emptySet(), "payload")

    @Volatile
    private var constructorRef: Constructor<GeolocationResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GeolocationResponse)"

    override fun fromJson(reader: JsonReader): GeolocationResponse {
        var payload: Payload? = null
        // All bits start set, and reading payload clears bit 0, so 0xfffffffe means every field
        // arrived.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key, whose value is
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    payload = payloadAdapter.fromJson(reader)
                    if (payload == null) {
                        // A JSON null fails here and does not fall back to the default Payload.
                        throw Util.unexpectedNull("payload", "payload", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return GeolocationResponse(payload!!)
        } else {
            // Example: {} leaves the mask at -1, so payload stays null and the set bit 0 makes the
            // defaults constructor use Payload(). The constructor is looked up once and then
            // reused.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                localConstructorRef = GeolocationResponse::class.java.getDeclaredConstructor(
                    Payload::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                )
                this.constructorRef = localConstructorRef
            }
            return localConstructorRef.newInstance(
                payload,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GeolocationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }
}

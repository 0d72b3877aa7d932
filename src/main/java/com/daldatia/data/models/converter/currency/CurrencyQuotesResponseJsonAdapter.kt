/*
 * Reads and writes CurrencyQuotesResponse with Moshi. The nullable success value is taken as read,
 * null included, and never touches the mask. payload must be non-null when present and clears bit
 * 1. If the payload is missing, the defaults constructor, found by reflection and cached, supplies
 * an empty CurrencyQuotesPayload.
 */
package com.daldatia.data.models.converter.currency

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CurrencyQuotesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CurrencyQuotesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "payload")

  /**
   * This adapter is looked up with the boxed Boolean type so that a null success value can be
   * carried.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

  private val payloadAdapter: JsonAdapter<CurrencyQuotesPayload> =
      moshi.adapter(CurrencyQuotesPayload::class.java, emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<CurrencyQuotesResponse>? = null

  override fun fromJson(reader: JsonReader): CurrencyQuotesResponse {
    var result0: Boolean? = null
    var result1: CurrencyQuotesPayload? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // success has no default, so the defaults constructor never reads its mask bit. A
          // missing key and an explicit null both leave it null.
          result0 = booleanAdapter.fromJson(reader)
          // $mask is unchanged for nullable properties
        }
        1 -> {
          // A null payload throws rather than falling back to the empty default.
          result1 = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
              "payload", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bit 0 always stays set, so 0xfffffffd means payload was read. For example, {"success":true}
    // leaves -1 and goes to the reflective path.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters are present, invoke the constructor directly.
      return CurrencyQuotesResponse(
        result0,
        result1!!
      )
    } else {
      // Reuse the same `localConstructor` if this Moshi has invoked it before.
      val localConstructor: Constructor<CurrencyQuotesResponse> = this.constructorRef ?:
          CurrencyQuotesResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
              CurrencyQuotesPayload::class.java, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java
              ).also {
          this.constructorRef = it
      }
      // When payload is absent, result1 is null, and the still-set bit 1 makes the constructor use
      // CurrencyQuotesPayload() in its place.
      return localConstructor.newInstance(
      result0, result1,
      mask0,
      null)
    }
  }

  override fun toJson(writer: JsonWriter, value: CurrencyQuotesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.name("payload")
    payloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CurrencyQuotesResponse").append(')') }
}

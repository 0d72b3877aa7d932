/*
 * Reads and writes CurrencyQuotesPayload with Moshi, mapping the JSON key quotes to
 * currencyQuotes. A present quotes key clears bit 0 of a mask. With the key present, the
 * constructor is called directly. Otherwise the defaults constructor is looked up by reflection
 * once, cached, and given the mask, so the map defaults to empty.
 */
package com.daldatia.data.models.converter.currency

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CurrencyQuotesPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<CurrencyQuotesPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("quotes")

  /**
   * The map values use the boxed Double type because generic type arguments cannot be primitive.
   */
  private val mapAdapter: JsonAdapter<Map<String, Double>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Double::class.javaObjectType), emptySet(), "currencyQuotes")

  @Volatile
  private var constructorRef: Constructor<CurrencyQuotesPayload>? = null

  override fun fromJson(reader: JsonReader): CurrencyQuotesPayload {
    var result0: Map<String, Double>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for quotes throws rather than using the empty default; the error names
          // both the property and the JSON key.
          result0 = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyQuotes",
              "quotes", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 tracks a field, so 0xfffffffe means quotes was read, and an untouched mask of -1
    // takes the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters are present, invoke the constructor directly.
      return CurrencyQuotesPayload(
        result0!!
      )
    } else {
      // Reuse the same `localConstructor` if this Moshi has invoked it before.
      val localConstructor: Constructor<CurrencyQuotesPayload> = this.constructorRef ?:
          CurrencyQuotesPayload::class.java.getDeclaredConstructor(Map::class.java,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
      }
      // result0 is null here, and mask bit 0, still set, makes the constructor use emptyMap() in
      // its place.
      return localConstructor.newInstance(
      result0,
      mask0,
      null)
    }
  }

  override fun toJson(writer: JsonWriter, value: CurrencyQuotesPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quotes")
    // quotes is written even when the map is empty.
    mapAdapter.toJson(writer, value.currencyQuotes)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CurrencyQuotesPayload").append(')') }
}

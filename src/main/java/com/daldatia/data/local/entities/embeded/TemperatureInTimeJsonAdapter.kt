/*
 * Reads and writes TemperatureInTime as a JSON object with Moshi. fromJson matches each key to an
 * index, decodes its value with a shared long, string or double adapter, and clears that index's
 * bit in a mask. If all eight keys arrive, it calls the constructor directly. Otherwise it calls
 * the Kotlin defaults constructor by reflection and passes the mask, so missing fields take their
 * declared defaults.
 */
package com.daldatia.data.local.entities.embeded

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class TemperatureInTimeJsonAdapter(moshi: Moshi) : JsonAdapter<TemperatureInTime>() {
  /**
   * The key order sets the index selectName returns, from 0 for time to 7 for windSpeed, and the
   * mask bit each branch clears, so the two must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("time", "icon", "temperature",
      "temperatureLow", "temperatureHigh", "precipProbability", "humidity", "windSpeed")

  /**
   * These adapters are looked up by primitive type, so values decode unboxed. The last argument is
   * only the property name used in error messages.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "temperature")

  @Volatile
  private var constructorRef: Constructor<TemperatureInTime>? = null

  override fun fromJson(reader: JsonReader): TemperatureInTime {
    // These are placeholders for absent keys; the defaults constructor ignores them for each field
    // whose mask bit is still set.
    var result0: Long = 0
    var result1: String? = null
    var result2: Double = 0.0
    var result3: Double = 0.0
    var result4: Double = 0.0
    var result5: Double = 0.0
    var result6: Double = 0.0
    var result7: Double = 0.0
    // All bits start set. For example, input with only time and icon leaves 0xfffffffc, so fields
    // 2 to 7 take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws instead of falling back to the default. A repeated key overwrites
          // the earlier value and clears the same bit again.
          result0 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          result2 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperature",
              "temperature", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          result3 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperatureLow",
              "temperatureLow", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          result4 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperatureHigh",
              "temperatureHigh", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          result5 = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("precipProbability", "precipProbability", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          result6 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("humidity",
              "humidity", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          result7 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("windSpeed",
              "windSpeed", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The upper 24 bits are never touched, so 0xffffff00 means all eight keys were seen; result1
    // is non-null then, because bit 1 clears only after a non-null read.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters are present, invoke the constructor directly.
      return TemperatureInTime(
        result0,
        result1!!,
        result2,
        result3,
        result4,
        result5,
        result6,
        result7
      )
    } else {
      // Reuse the same `localConstructor` if this Moshi has invoked it before.
      val localConstructor: Constructor<TemperatureInTime> = this.constructorRef
          ?: TemperatureInTime::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              String::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
              Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
              Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
          ).also {
          this.constructorRef = it
      }
      // The arguments are the eight values, then the mask, then null for the
      // DefaultConstructorMarker slot.
      return localConstructor.newInstance(
      result0,
      result1,
      result2,
      result3,
      result4,
      result5,
      result6,
      result7,
      mask0,
      null)
    }
  }

  /**
   * Writes all eight keys each time, in declaration order, including defaults such as an empty
   * icon.
   */
  override fun toJson(writer: JsonWriter, value: TemperatureInTime?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time")
    longAdapter.toJson(writer, value.time)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("temperature")
    doubleAdapter.toJson(writer, value.temperature)
    writer.name("temperatureLow")
    doubleAdapter.toJson(writer, value.temperatureLow)
    writer.name("temperatureHigh")
    doubleAdapter.toJson(writer, value.temperatureHigh)
    writer.name("precipProbability")
    doubleAdapter.toJson(writer, value.precipProbability)
    writer.name("humidity")
    doubleAdapter.toJson(writer, value.humidity)
    writer.name("windSpeed")
    doubleAdapter.toJson(writer, value.windSpeed)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the label, so the builder never has to grow.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TemperatureInTime").append(')') }
}

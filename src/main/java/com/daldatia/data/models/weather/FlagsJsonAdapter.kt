/*
 * Reads and writes Flags objects whose JSON keys contain hyphens, such as meteoalarm-license.
 * fromJson reads each recognised key through a String, Double or List<String> delegate from Moshi
 * and clears that key's bit in a mask. A complete object goes through the plain Flags constructor.
 * An incomplete one goes through the cached default-argument constructor, so the empty or zero
 * defaults declared in Flags fill the gaps. toJson emits all four keys.
 */
package com.daldatia.data.models.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FlagsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Flags>() {
    /**
     * The indexes 0 to 3 that selectName returns match the when branches and mask bits in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "meteoalarm-license",
        "nearest-station",
        "sources",
        "units",
    )

    /**
     * Shared by meteoalarm-license and units.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "meteoalarmLicense",
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(),
        "nearestStation",
    )

    /**
     * Built from a parameterized List<String> type, so each array element is read as a String.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "sources",
    )

    @Volatile
    private var constructorRef: Constructor<Flags>? = null

    override fun fromJson(reader: JsonReader): Flags {
        var meteoalarmLicense: String? = null
        var nearestStation: Double = 0.0
        var sources: List<String>? = null
        var units: String? = null
        // Bit n stays set as long as the key at index n is unread.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A null value for any known key throws instead of taking the default. A duplicate key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    meteoalarmLicense = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meteoalarmLicense", "meteoalarm-license", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    nearestStation = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nearestStation", "nearest-station", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    sources = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sources", "sources", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    units = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("units", "units", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unknown keys and their values are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four low bits cleared means every key was seen, so the non-null assertions on the
        // three reference values hold.
        if (mask == 0xfffffff0.toInt()) {
            return Flags(
                meteoalarmLicense = meteoalarmLicense!!,
                nearestStation = nearestStation,
                sources = sources!!,
                units = units!!
            )
        } else {
            // Example: input with only nearest-station leaves mask at 0xfffffffd. Bits 0, 2 and 3
            // then tell the default-argument constructor to use the empty license, empty source
            // list and empty units declared in Flags, and the nulls passed for them are ignored.
            val localConstructor =
                constructorRef
                    ?: Flags::class.java.getDeclaredConstructor(
                        String::class.java,
                        Double::class.javaPrimitiveType,
                        List::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                meteoalarmLicense,
                nearestStation,
                sources,
                units,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Flags?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meteoalarm-license")
        stringAdapter.toJson(writer, value_.meteoalarmLicense)
        writer.name("nearest-station")
        doubleAdapter.toJson(writer, value_.nearestStation)
        writer.name("sources")
        listOfStringAdapter.toJson(writer, value_.sources)
        writer.name("units")
        stringAdapter.toJson(writer, value_.units)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Flags)"
    }
}

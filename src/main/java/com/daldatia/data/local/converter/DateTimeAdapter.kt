/*
 * Lets Moshi read and write Joda DateTime values as ISO-8601 text without milliseconds, using one
 * shared formatter.
 */
package com.daldatia.data.local.converter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class DateTimeAdapter {
    companion object {
        private val formatter = ISODateTimeFormat.dateTimeNoMillis()
    }

    @FromJson
    fun fromJson(value: String): DateTime {
        // Joda throws when the text does not match this format.
        return Companion.formatter.parseDateTime(value)
    }

    @ToJson
    fun toJson(value: DateTime): String {
        return Companion.formatter.print(value)
    }

}

/*
 * Parses a sample forecast reply with Moshi, with DateTimeAdapter registered, into
 * WeatherForecastResponse. It checks how reply fields map onto the model: conditionCode becomes
 * icon, temperatureApparent becomes apparentTemperature, the daily max and min become the apparent
 * high and low, and asOf becomes time.
 */
package com.daldatia.data.models.weather

import android.app.Application
import com.daldatia.data.local.converter.DateTimeAdapter
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherForecastParseTest {
    @Test
    fun forecastReplyIsParsed() {
        val json = """{"currentWeather":{"asOf":"2026-01-02T10:00:00Z","conditionCode":"Clear","temperature":4.5,"temperatureApparent":2.0},
            "forecastDaily":{"days":[{"forecastStart":"2026-01-02T00:00:00Z","conditionCode":"Rain","temperatureMax":7.0,"temperatureMin":-1.0,"precipitationChance":0.6}]},
            "forecastHourly":{"hours":[{"forecastStart":"2026-01-02T11:00:00Z","conditionCode":"Cloudy","temperature":5.0,"humidity":0.8,"windSpeed":12.0,"precipitationChance":0.1}]}}"""
        // Without DateTimeAdapter, Moshi would have no way to read ISO time strings such as asOf
        // into the model's time type.
        val moshi = Moshi.Builder().add(DateTimeAdapter()).build()
        val forecast = moshi.adapter(WeatherForecastResponse::class.java).fromJson(json)!!
        assertEquals("Clear", forecast.currently.icon)
        assertEquals(2.0, forecast.currently.apparentTemperature, 0.0)
        // The asOf instant in epoch milliseconds, read from time.millis.
        assertEquals(1767348000000L, forecast.currently.time.millis)
        // A daily temperatureMax of 7.0 and temperatureMin of -1.0 come back as
        // apparentTemperatureHigh and apparentTemperatureLow.
        assertEquals(listOf(7.0 to -1.0), forecast.daily.data.map { it.apparentTemperatureHigh to it.apparentTemperatureLow })
        assertEquals(listOf("Cloudy"), forecast.hourly.data.map { it.icon })
    }
}

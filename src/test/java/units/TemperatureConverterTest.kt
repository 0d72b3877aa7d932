package units

import android.app.Application
import app.widget.model.ConverterType
import app.widget.model2.ConverterEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemperatureConverterTest {
    @Test
    fun fahrenheitToKelvinAndBack() {
        val converter = TemperatureConverter()
        val entity = ConverterEntity(converterType = ConverterType.Temperature, inputUnit = "°F", outputUnit = "K")
        assertEquals("373.2", converter.format(converter.convert(entity, 212.0, true)))
        assertEquals(32.0, converter.convert(entity, 273.15, false), 1e-9)
        assertEquals("Fahrenheit", RuntimeEnvironment.getApplication().getString(converter.defaultUnit.nameFull))
    }
}

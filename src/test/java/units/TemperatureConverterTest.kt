/*
 * Stores a temperature converter card in an in-memory Room database and sets its units to °F and K
 * through UpdateConverter. It reads the saved entity back as the last value of the
 * GetConverterState flow. It then checks that TemperatureConverter converts with that entity both
 * ways and names Fahrenheit as its default unit.
 */
package units

import android.app.Application
import androidx.room.Room
import app.async.AsyncJob
import app.usecase.converter.GetConverterState
import app.usecase.converter.UpdateConverter
import app.widget.model.ConverterType
import app.widget.model2.ConverterEntity
import com.daldatia.data.local.FoundationDatabase
import converterdata.ConverterRepository
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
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
    fun storedCardConvertsFahrenheitToKelvinAndBack() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, FoundationDatabase::class.java).build()
        val converters = ConverterRepository(db)
        val id = converters.insertConverter(ConverterEntity(converterType = ConverterType.Temperature))
        UpdateConverter(converters)(id, ConverterType.Temperature, "°F", "K")
        // The last emission is cast to AsyncJob.Success, so any other final state throws here and
        // fails the test.
        val entity = (GetConverterState(converters)(id).toList().last() as AsyncJob.Success).value

        val converter = TemperatureConverter()
        // 212 °F is 100 °C, which is 373.15 K, and format gives 373.2. The false call goes back
        // the other way, from 273.15 K to 32 °F.
        assertEquals("373.2", converter.format(converter.convert(entity, 212.0, true)))
        assertEquals(32.0, converter.convert(entity, 273.15, false), 1e-9)
        assertEquals("Fahrenheit", context.getString(converter.defaultUnit.nameFull))
        db.close()
    }
}

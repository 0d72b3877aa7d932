/*
 * Robolectric test that a calculation saved through CalculatorRepository into an in-memory Room
 * database comes back through GetCalculationInvoke as the same expression pair.
 */
package app.calculator

import android.app.Application
import androidx.room.Room
import app.data.repository.CalculatorRepository
import app.entity.Calculation
import app.usecase.CalculationParams
import app.widget.model2.CalculatorEntity
import com.daldatia.data.local.FoundationDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LastCalculationTest {
    @Test
    fun savedCalculationIsLoadedBack() = runBlocking {
        // In-memory database, so each run starts empty and nothing is written to disk; it is
        // closed at the end of the test.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FoundationDatabase::class.java).build()
        val repository = CalculatorRepository(db)
        repository.saveCalculation(CalculatorEntity(id = 1, lastExpression = "3×4", currentExpression = "12"))
        // Inside flow {} the receiver is a FlowCollector, so the invoke writes its result into
        // this flow and first() takes the first Calculation it emits.
        val calculation = flow<Calculation> { GetCalculationInvoke(CalculationParams(repository))(this) }.first()
        // The entity's lastExpression and currentExpression are expected in the Calculation's two
        // fields in that order.
        assertEquals(Calculation("3×4", "12"), calculation)
        db.close()
    }
}

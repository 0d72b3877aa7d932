/*
 * Writes a special offer code straight into the application's DataStore and expects the
 * specialOfferCode flow to return it, while associateCompleted, never written, reads false.
 */
package app.referral

import android.app.Application
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReferralStoreTest {
    @Test
    fun storedSpecialOfferCodeIsReadBackAndAssociationStaysIncomplete() = runBlocking {
        val store = RuntimeEnvironment.getApplication().dataStore
        store.edit { it[specialOfferCodeKey] = "WELCOME50" }
        assertEquals("WELCOME50", store.data.specialOfferCode.first())
        // Nothing here sets the associate flag, so the false checked is the value read when it is
        // absent.
        assertEquals(false, store.data.associateCompleted.first())
    }
}

/*
 * Robolectric test that app-lock flags are stored per package through SettingsRepository backed by
 * AppLockDataStore: two packages are locked, one is then unlocked, and only the first must read as
 * locked.
 */
package app.applock

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppLockTest {
    @Test
    fun lockedAppIsStoredAndUnlockedAgain() = runBlocking {
        val repository = SettingsRepository(AppLockDataStore(RuntimeEnvironment.getApplication()))
        repository.setPackageLockedSync("org.example.bank", true)
        repository.setPackageLockedSync("org.example.mail", true)
        // A later call for the same package must replace its earlier value, as the false expected
        // below shows.
        repository.setPackageLockedSync("org.example.mail", false)
        assertEquals(listOf(true, false), listOf("org.example.bank", "org.example.mail").map { repository.isPackageLocked(it) })
    }
}

/*
 * Declares a minimal Room database whose open helper creates the usage_stats and usage_limit
 * tables by hand, then tests UsageDaoImpl on an in-memory instance of it. Room looks up the
 * implementation by the abstract class's name plus "_Impl", so
 * inMemoryDatabaseBuilder(UsageTestDb) builds UsageTestDb_Impl. The test stores usage rows, sums a
 * time window and reads the limits back.
 */
package app.usage

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The usage tables as TilesDB_Impl creates them (TilesDB is not built yet). */
abstract class UsageTestDb : RoomDatabase()

/**
 * Supplies what Room needs from a database implementation: an open helper that builds the schema,
 * an invalidation tracker over both tables, and a clearAllTables that does nothing.
 */
class UsageTestDb_Impl : UsageTestDb() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    // The key is packageName plus dateTimeStamp, so one package can have a row per
                    // timestamp, as the two mail rows at 100 and 300 do.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `usage_stats` (`packageName` TEXT NOT NULL, `dailyUsageAsMillis` INTEGER, `dateTimeStamp` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`packageName`, `dateTimeStamp`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `usage_limit` (`packageName` TEXT NOT NULL, `limit` INTEGER NOT NULL, PRIMARY KEY(`packageName`))")
                }
                // The helper is at version 1 with an empty onUpgrade, since in-memory databases
                // always start fresh through onCreate.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build())
    /**
     * Naming both tables lets Flow queries such as observeUsageLimits react to writes to them.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, "usage_stats", "usage_limit")
    override fun clearAllTables() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UsageDaoTest {
    @Test
    fun usageAndLimitsAreStoredAndReadBack() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UsageTestDb::class.java).build()
        val dao: UsageDao = UsageDaoImpl(db)
        dao.insertUsageStats(arrayListOf(UsageStatEntity("org.example.mail", 60_000L, 100L),
            UsageStatEntity("org.example.maps", 30_000L, 200L), UsageStatEntity("org.example.mail", 5_000L, 300L)))
        // Rows at 100 and 200 count (60 000 + 30 000 = 90 000) and the mail row at 300 does not,
        // so both bounds of the window are inclusive.
        assertEquals(90_000L, dao.sumUsageBetween(100L, 200L))
        dao.upsertUsageLimit(UsageLimitEntity("org.example.mail", 30))
        // The expected list below holds only the mail limit of 30, so a limit of 0 must not come
        // out of observeUsageLimits.
        dao.upsertUsageLimit(UsageLimitEntity("org.example.maps", 0))
        assertEquals(listOf(UsageLimitEntity("org.example.mail", 30)), dao.observeUsageLimits().first())
    }
}

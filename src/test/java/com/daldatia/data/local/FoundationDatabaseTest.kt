/*
 * Tests FoundationDatabase in two ways. First, card operations run through WidgetRepositoryImpl on
 * an in-memory database: two cards are inserted, card 42 is renamed, moved and pinned, and the
 * other card is removed. Second, plain SQLite writes a file with the version 9 schema, so Room
 * must migrate it to version 10; the old card row has to survive and a notes table has to appear.
 */
package com.daldatia.data.local

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.feed.data.WidgetRepositoryImpl
import app.ui5.TogglePinWidgetUseCase
import app.widget.model.WidgetType
import app.widget.model2.WidgetEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FoundationDatabaseTest {
    /**
     * The second test also uses this context to find the path of the database file.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun cardsAreStoredRenamedPinnedAndRemoved() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, FoundationDatabase::class.java).build()
        val cards = WidgetRepositoryImpl(db)
        cards.insertItem(WidgetEntity(widgetType = WidgetType.WEATHER))
        cards.insertItem(WidgetEntity(widgetType = WidgetType.APP_WIDGET, widgetId = 42, label = "Clock"))
        cards.updateItemTitle(42, "World clock")
        cards.setItemEnabled(42, false)
        // The 300 given here comes back as the card's height in the asserts below.
        cards.moveItem(42, 300)
        TogglePinWidgetUseCase(cards).togglePin(42, true, WidgetType.APP_WIDGET)

        val all = cards.observeAllItems().first()
        // The pinned app widget card comes before the weather card, even though it was inserted
        // second.
        assertEquals(listOf(WidgetType.APP_WIDGET, WidgetType.WEATHER), all.map { it.widgetType })
        val clock = all[0]
        assertEquals("World clock", clock.label)
        assertFalse(clock.expanded)
        assertEquals(300, clock.height)
        assertTrue(clock.pinned)
        assertEquals(listOf(42L), cards.observeEnabledItems().first().map { it.widgetId })
        assertEquals(1, cards.countItems())

        // removeItem takes the whole entity, here the weather card, which leaves only card 42.
        cards.removeItem(all[1])
        assertEquals(listOf(42L), cards.getAllItems().map { it.widgetId })
        db.close()
    }

    @Test
    fun version9FileGainsNotesAndKeepsItsCards() = runBlocking {
        // The database directory may not exist in a fresh Robolectric run, so its parent is
        // created first.
        val file = context.getDatabasePath("foundation_v9.db").also { it.parentFile!!.mkdirs() }
        // Raw SQLite writes the old schema and one widgets row, and use closes the file before
        // Room opens it.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            listOf(
                "CREATE TABLE `cities` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cityName` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL)",
                "CREATE TABLE `weather` (`cityId` INTEGER NOT NULL, `daily` TEXT NOT NULL, `hourly` TEXT NOT NULL, `current_time` INTEGER NOT NULL, `current_icon` TEXT NOT NULL, `current_temperature` REAL NOT NULL, `current_temperatureLow` REAL NOT NULL, `current_temperatureHigh` REAL NOT NULL, `current_precipProbability` REAL NOT NULL, `current_humidity` REAL NOT NULL DEFAULT 0.0, `current_windSpeed` REAL NOT NULL DEFAULT 0.0, PRIMARY KEY(`cityId`))",
                "CREATE TABLE `calculator` (`id` INTEGER NOT NULL, `lastExpression` TEXT NOT NULL, `currentExpression` TEXT NOT NULL, PRIMARY KEY(`id`))",
                "CREATE TABLE `widgets` (`widgetType` TEXT NOT NULL DEFAULT 'WEATHER', `widgetId` INTEGER NOT NULL DEFAULT 0, `label` TEXT NOT NULL DEFAULT '', `order` INTEGER NOT NULL DEFAULT -1, `pinnedOrder` INTEGER NOT NULL DEFAULT -1, `expanded` INTEGER NOT NULL DEFAULT 1, `height` INTEGER NOT NULL DEFAULT 0, `pinnedWidgetHeight` INTEGER NOT NULL DEFAULT 0, `pinned` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`widgetType`, `widgetId`))",
                "CREATE INDEX `index_widgets_order` ON `widgets` (`order`)",
                "CREATE TABLE `articles` (`index` INTEGER NOT NULL, `sourceCode` TEXT NOT NULL, `sourceName` TEXT NOT NULL, `author` TEXT NOT NULL, `title` TEXT NOT NULL, `contentDescription` TEXT NOT NULL, `contentUrl` TEXT NOT NULL, `urlToImage` TEXT, `publishedAt` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`sourceCode`, `index`))",
                "CREATE TABLE `news_sources` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `url` TEXT, `category` TEXT, `language` TEXT, `country` TEXT)",
                "CREATE TABLE `currency_quotes` (`code` TEXT NOT NULL, `value` REAL NOT NULL, PRIMARY KEY(`code`))",
                "CREATE TABLE `converters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `converterType` TEXT NOT NULL, `inputUnit` TEXT NOT NULL DEFAULT '', `outputUnit` TEXT NOT NULL DEFAULT '')",
                "INSERT INTO `widgets` (`widgetType`, `widgetId`, `label`, `order`) VALUES ('CALCULATOR', 0, 'Sums', 0)",
            ).forEach(old::execSQL)
            // Room reads user_version as the file's schema version, so 9 makes opening it at
            // version 10 take the migration path.
            old.version = 9
        }

        val db = Room.databaseBuilder(context, FoundationDatabase::class.java, file.name).build()
        // Room opens the file, and migrates it, on this first query. The 'Sums' row written to the
        // old widgets table comes back through getConverterDao().loadAll(), so the migration keeps
        // existing rows.
        assertEquals(listOf("Sums"), db.getConverterDao().loadAll().map { it.label })
        // This insert works only if the migration created notes. It gives just title, so the other
        // columns need defaults or must accept null.
        db.openHelper.writableDatabase.execSQL("INSERT INTO notes (title) VALUES ('kept')")
        assertEquals(10, db.openHelper.readableDatabase.version)
        db.close()
    }
}

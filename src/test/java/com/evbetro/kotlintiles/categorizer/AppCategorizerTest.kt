/*
 * Categorizes one known and one unknown package, stores the result through TilesRepository and
 * checks the drawers that Room then reports.
 */
package com.evbetro.kotlintiles.categorizer

import android.app.Application
import android.content.ComponentName
import androidx.room.Room
import app.components.db.AppComponentEntity
import app.drawer.query.TilesRepository
import com.evbetro.kotlintiles.data.databases.tiles.TilesDB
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
class AppCategorizerTest {

    @Test
    fun knownAppGoesIntoItsDrawer() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val packages = listOf("com.whatsapp", "org.example.unknown")
        // Each package gets a component whose class name is the package plus .Main, as in
        // org.example.unknown.Main.
        val apps = packages.map { AppComponentEntity(null, 0, it, ComponentName(it, "$it.Main"), it, false, false) }
        val db = Room.databaseBuilder(context, TilesDB::class.java, "tiles.db")
            .addAutoMigrationSpec(TilesDB.TilesAutoMigrationSpec()).build()

        // The package list is passed along with the categorized result.
        setCategorizedApps(TilesRepository(db.tilesDao()), getCategorizedApps(context, apps), packages)

        // first() takes the first list that the drawers flow emits.
        val drawers = db.tilesDao().observeDrawers().first()
        // A single drawer is expected, so the unknown package is given no drawer of its own.
        assertEquals(listOf("Messaging"), drawers.map { it.drawerEntity.label })
        assertEquals(listOf("com.whatsapp"), drawers.single().tiles.map { it.packageName })
        db.close()
    }
}

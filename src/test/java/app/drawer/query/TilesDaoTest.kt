/*
 * Round-trips drawers and tiles through TilesRepository and the TilesDB DAO. One drawer gets two
 * tiles through addTilesToDrawerFirstStep, and another tile is added with drawer id 0; the test
 * then reads drawers with their tiles and the root tiles back and checks labels, order and
 * component names.
 */
package app.drawer.query

import android.app.Application
import android.content.ComponentName
import androidx.room.Room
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
class TilesDaoTest {

    @Test
    fun drawersAndTilesRoundTrip() = runBlocking {
        // Named database file with the auto-migration spec instance passed in, rather than an
        // in-memory database; it is closed at the end.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), TilesDB::class.java, "tiles.db")
            .addAutoMigrationSpec(TilesDB.TilesAutoMigrationSpec()).build()
        val repository = TilesRepository(db.tilesDao())
        // addDrawerLast returns the id used below to attach the two tiles to this drawer.
        val drawerId = repository.addDrawerLast(DrawerEntity(label = "Social", order = 0))
        val maps = TileEntity(label = "Maps", packageName = "org.example.maps", componentName = ComponentName("org.example.maps", "org.example.maps.Main"))
        val mail = TileEntity(label = "Mail", packageName = "org.example.mail", componentName = ComponentName("org.example.mail", "org.example.mail.Main"))
        // The check below sorts by order and expects Maps before Mail, so list position is
        // expected to set each tile's order.
        addTilesToDrawerFirstStep(listOf(maps, mail), repository, drawerId, 0)
        // A tile added with drawer id 0 and order 5 is expected among the root tiles, not inside
        // the Social drawer.
        repository.addTilesToDrawer(0, 5, listOf(TileEntity(label = "Dock", packageName = "org.example.dock", componentName = ComponentName("org.example.dock", "org.example.dock.Main"))))

        val drawers = db.tilesDao().observeDrawers().first()
        assertEquals(listOf("Social"), drawers.map { it.drawerEntity.label })
        assertEquals(listOf("Maps", "Mail"), drawers.single().tiles.sortedBy { it.order }.map { it.label })
        // The second tile by order must come back with a ComponentName equal to the one stored.
        assertEquals(ComponentName("org.example.mail", "org.example.mail.Main"), drawers.single().tiles.sortedBy { it.order }[1].componentName)
        assertEquals(listOf("Dock"), db.tilesDao().getRootTiles().first().map { it.label })
        db.close()
    }
}

/*
 * Maps the drawers and tiles tables to and from DrawerEntity and TileEntity through Room. Reads
 * acquire a RoomSQLiteQuery and run it either once, through CoroutinesRoom.execute, or as a Flow,
 * through CoroutinesRoom.createFlow, which runs the query again whenever Room reports a change to
 * the named tables; each cursor row is then turned into an entity by column index. Writes use the
 * shared SQL statements declared as fields, a statement compiled per call, or the three nested
 * adapters, and each runs inside its own transaction. Tile type, style and component name are
 * encoded on write through TileUtils and UsageTileView.StyleIndex and decoded on read through
 * TileUtils, so both directions must keep the same numbering and the same string form.
 * fillTilesByDrawer fills caller-supplied lists, keyed by drawer id, with matching tiles.
 */
package app.drawer.query

import android.content.ComponentName
import android.os.CancellationSignal
import androidx.collection.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.db.SupportSQLiteStatement
import app.tiles.TileType
import app.tiles.TileUtils
import com.evbetro.uicomponents.view.UsageTileView
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * DAO for the drawers and tiles tables. Every write has the same shape: setTransactionSuccessful is
 * reached only after the update or the adapter call returns without throwing, and endTransaction
 * runs on every path after beginTransaction. A statement taken from a query object with acquire()
 * goes back to that object's release() in an outer finally, even if the transaction calls throw.
 */
class DrawerTileDaoImpl(
    @JvmField val database: RoomDatabase,
) : IconDao {

    /**
     * Writes all 13 tile columns with INSERT OR REPLACE, so a tile whose id matches a stored row
     * replaces that row instead of failing. insertTile and insertTiles share this one adapter.
     */
    val tileInsertAdapter = TileAdapter(database, 1)
    /**
     * Inserts the seven drawer columns with INSERT OR REPLACE; insertDrawer is the only method
     * here that uses it.
     */
    val drawerInsertAdapter = DrawerAdapter(database)
    /**
     * Deletes tiles by id alone, for deleteTile and deleteTiles; no other field of the entity
     * affects which row goes.
     */
    val tileDeleteAdapter = TileEntityDeletionAdapter(database)
    /**
     * A SharedSQLiteStatement compiles its SQL on first acquire() and hands out that cached
     * statement while no one else holds it. updateDrawerLocked binds it as (locked, id).
     */
    val updateDrawerLockedQuery = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE drawers SET locked = ? where id = ?"
    }
    /**
     * Clears open on every drawer, including locked ones, unlike the open queries below that skip
     * locked drawers.
     */
    val closeAllDrawersQuery = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE drawers SET open = 0"
    }

    init {
        // Created but never kept
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String = "UPDATE drawers SET open = 1"
        }
    }

    /**
     * Sets open only on drawers with locked = 0; a locked drawer keeps whatever open value it
     * already had.
     */
    val openUnlockedDrawersQuery = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE drawers SET open = 1 where locked = 0"
    }
    /**
     * Removes one drawer's tiles but leaves the drawer row itself in place.
     */
    val deleteTilesByDrawerQuery = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM tiles where drawerId = ?"
    }
    /**
     * Bound as (packageName, userHandle); both must match, so the same package under another user
     * handle is kept.
     */
    val deleteTilesByPackageAndUserQuery = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String =
            "DELETE FROM tiles where packageName = ? and userHandle=?"
    }
    /**
     * Removes only the drawer row; this statement does not touch tiles, which
     * deleteTilesByDrawerQuery handles.
     */
    val deleteDrawerQuery = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM drawers where id = ?"
    }
    /**
     * In SQLite == is the same operator as =; with the default binary collation the package name
     * comparison is case-sensitive unless the column declares another collation.
     */
    val deleteTilesByPackageQuery = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM tiles WHERE packageName == ?"
    }
    /**
     * Bound as (label, flattened component, userHandle). If the flattened component is null, NULL
     * is bound, and componentName = NULL is never true in SQL, so no row changes.
     */
    val updateTileLabelByComponentQuery = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE tiles SET label = ? WHERE componentName = ? AND userHandle = ?"
    }
    /**
     * Bound as (label, id); matches at most the rows carrying that id.
     */
    val updateTileLabelByIdQuery = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE tiles SET label = ? WHERE id = ?"
    }
    /**
     * Drawer rows whose id is NULL survive this delete; deleteAllDrawersQuery removes those as
     * well.
     */
    val deleteNonNullDrawersQuery = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM drawers WHERE id is NOT NULL"
    }
    /**
     * Keeps root tiles, whose drawerId is NULL, and removes every tile that sits in some drawer.
     */
    val deleteNonNullDrawerTilesQuery = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM tiles WHERE drawerId is NOT NULL"
    }
    /**
     * Removes every drawer row; tiles are left untouched.
     */
    val deleteAllDrawersQuery = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM drawers"
    }
    /**
     * Removes every tile, root tiles and drawer tiles alike.
     */
    val deleteAllTilesQuery = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM tiles"
    }
    /**
     * Bound as (isNew, flattened component, userHandle); the same NULL rule as the label update
     * applies when flattening yields null.
     */
    val updateTileIsNewByComponentQuery = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE tiles SET isNew = ? WHERE componentName = ? AND userHandle = ?"
    }
    /**
     * Clears the isNew flag on every tile row at once.
     */
    val resetTileIsNewQuery = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE tiles SET isNew = 0"
    }

    override suspend fun resetTileIsNew() {
        // Passing true makes CoroutinesRoom.execute run the block on Room's transaction
        // dispatcher; the block then begins and ends its own transaction around the single update.
        CoroutinesRoom.execute(database, true) {
            val stmt = resetTileIsNewQuery.acquire()
            // The outer finally hands stmt back even if beginTransaction or endTransaction throws. The
            // inner finally ends the transaction whether or not the update threw.
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                resetTileIsNewQuery.release(stmt)
            }
        }
    }

    /**
     * Sets the isNew flag of the tiles that match one component under one user handle; tiles of
     * the same component under other handles keep their flag.
     */
    override suspend fun updateTileIsNew(componentName: ComponentName, userHandle: Int, isNew: Boolean) {
        CoroutinesRoom.execute(database, true) {
            val stmt = updateTileIsNewByComponentQuery.acquire()
            // isNew is stored as 1 or 0, the same encoding TileAdapter uses when it writes pinned
            // into this column.
            stmt.bindLong(1, if (isNew) 1 else 0)
            // Flattened with the same TileUtils function that TileAdapter uses for componentName,
            // so the WHERE clause compares like with like against stored rows.
            val flat = TileUtils.flattenAppPackage(componentName)
            if (flat == null) stmt.bindNull(2) else stmt.bindString(2, flat)
            // The handle is bound as a long; Int values widen without loss.
            stmt.bindLong(3, userHandle.toLong())
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                updateTileIsNewByComponentQuery.release(stmt)
            }
        }
    }

    /**
     * Reads every drawer ordered by the order column. With false and a CancellationSignal the
     * query runs on Room's query dispatcher without a transaction, and cancelling the coroutine
     * cancels the signal so Room can stop the query.
     */
    override suspend fun getAllDrawers(): List<DrawerEntity> {
        // The statement is acquired and its SQL fixed before execute; it goes back to the pool in
        // the finally block below, after the cursor has been closed.
        val statement =
            RoomSQLiteQuery.acquire("SELECT * FROM drawers order by `order` asc", 0)
        return CoroutinesRoom.execute(database, false, CancellationSignal()) {
            val cursor = query(database, statement, false, null)
            try {
                // getColumnIndexOrThrow throws if a column is absent, so a schema without any of
                // these seven columns fails the whole read instead of yielding partial entities.
                val indexId = getColumnIndexOrThrow(cursor, "id")
                val indexLabel = getColumnIndexOrThrow(cursor, "label")
                val indexOrder = getColumnIndexOrThrow(cursor, "order")
                val indexOpen = getColumnIndexOrThrow(cursor, "open")
                val indexLocked = getColumnIndexOrThrow(cursor, "locked")
                val indexAnimatedIcon =
                    getColumnIndexOrThrow(cursor, "animatedIcon")
                val indexOrderAlphabetically =
                    getColumnIndexOrThrow(cursor, "orderAlphabetically")
                val result = mutableListOf<DrawerEntity>()
                while (cursor.moveToNext()) {
                    var drawerId: Int?
                    drawerId = if (cursor.isNull(indexId)) {
                        null
                    } else {
                        cursor.getInt(indexId)
                    }
                    var drawerLabel: String?
                    drawerLabel = if (cursor.isNull(indexLabel)) {
                        null
                    } else {
                        cursor.getString(indexLabel)
                    }
                    var drawerOrder: Int?
                    drawerOrder = if (cursor.isNull(indexOrder)) {
                        null
                    } else {
                        cursor.getInt(indexOrder)
                    }
                    // Booleans are stored as integers: 0 reads as false and any other value, such
                    // as 2, reads as true.
                    val open = cursor.getInt(indexOpen) != 0
                    val isLocked = cursor.getInt(indexLocked) != 0
                    // animatedIcon stays a raw int; DrawerAdapter writes it back unchanged with
                    // the same column.
                    val animatedIcon = cursor.getInt(indexAnimatedIcon)
                    // Kept as an int here and turned into a Boolean only when the entity is built,
                    // where 0 gives false and anything else gives true.
                    val orderAlphabetically = cursor.getInt(indexOrderAlphabetically)
                    // label!! requires a non-null label in every row; a single NULL label throws
                    // NullPointerException and fails the whole list rather than skipping that
                    // drawer.
                    result.add(
                        DrawerEntity(
                            id = drawerId,
                            label = drawerLabel!!,
                            order = drawerOrder,
                            open = open,
                            locked = isLocked,
                            animatedIcon = animatedIcon,
                            orderAlphabetically = orderAlphabetically != 0
                        )
                    )
                }
                // An empty drawers table yields an empty list, not null.
                result
            } finally {
                cursor.close()
                statement.release()
            }
        }
    }

    /**
     * Reads one drawer's tiles in ascending order. A drawer with no tiles gives an empty list, and
     * root tiles are never returned because drawerId = ? cannot match a NULL drawerId.
     */
    override suspend fun getTilesForDrawer(drawerId: Int): List<TileEntity> {
        val statement =
            RoomSQLiteQuery.acquire("SELECT * FROM tiles where drawerId = ? order by `order` asc", 1)
        // Bound before execute, so the statement is complete by the time the block runs on the
        // query dispatcher.
        statement.bindLong(1, drawerId.toLong())
        return CoroutinesRoom.execute(database, false, CancellationSignal()) {
            val cursor = query(database, statement, false, null)
            try {
                // The indexes are looked up once per query by name, so the table's physical column
                // order does not matter to this reader.
                val indexId = getColumnIndexOrThrow(cursor, "id")
                val indexDrawerId = getColumnIndexOrThrow(cursor, "drawerId")
                val indexLabel = getColumnIndexOrThrow(cursor, "label")
                val indexExpanded = getColumnIndexOrThrow(cursor, "expanded")
                val indexOrder = getColumnIndexOrThrow(cursor, "order")
                val indexType = getColumnIndexOrThrow(cursor, "type")
                val indexStyle = getColumnIndexOrThrow(cursor, "style")
                val indexLocked = getColumnIndexOrThrow(cursor, "locked")
                val indexUserHandle = getColumnIndexOrThrow(cursor, "userHandle")
                val indexPackageName = getColumnIndexOrThrow(cursor, "packageName")
                val indexComponentName = getColumnIndexOrThrow(cursor, "componentName")
                val indexIntentUri = getColumnIndexOrThrow(cursor, "intentUri")
                val indexIsNew = getColumnIndexOrThrow(cursor, "isNew")
                val result = mutableListOf<TileEntity>()
                while (cursor.moveToNext()) {
                    var tileId: Int?
                    tileId = if (cursor.isNull(indexId)) {
                        null
                    } else {
                        cursor.getInt(indexId)
                    }
                    var tileDrawerId: Int?
                    tileDrawerId = if (cursor.isNull(indexDrawerId)) {
                        null
                    } else {
                        cursor.getInt(indexDrawerId)
                    }
                    var tileLabel: String?
                    tileLabel = if (cursor.isNull(indexLabel)) {
                        null
                    } else {
                        cursor.getString(indexLabel)
                    }
                    val expanded = cursor.getInt(indexExpanded) != 0
                    // order is read without a null check, matching TileAdapter, which always binds
                    // a value for it.
                    val order = cursor.getInt(indexOrder)
                    // type and style are stored as indexes. TileAdapter.bind writes them, so both
                    // sides must use the same numbering.
                    val type = TileUtils.tileTypeFromIndex(cursor.getInt(indexType))
                    val style = TileUtils.styleFromIndex(cursor.getInt(indexStyle))
                    // The locked column feeds hidden; TileAdapter writes hidden back into that
                    // same column at placeholder 8, so renaming either side means changing the
                    // other.
                    val hidden = cursor.getInt(indexLocked) != 0
                    // The user handle is read as a plain int and is part of the key that
                    // by-component updates match on.
                    val userHandle = cursor.getInt(indexUserHandle)
                    var packageName: String?
                    packageName = if (cursor.isNull(indexPackageName)) {
                        null
                    } else {
                        cursor.getString(indexPackageName)
                    }
                    var componentName: String?
                    componentName = if (cursor.isNull(indexComponentName)) {
                        null
                    } else {
                        cursor.getString(indexComponentName)
                    }
                    // The stored string is turned back into a component here, while writes use
                    // TileUtils.flattenAppPackage, so the two must stay inverse.
                    val unflattenComponentName =
                        TileUtils.unflattenAppPackage(componentName)
                    // intentUri is the only string field the entity keeps nullable, so a NULL
                    // simply stays null here.
                    val intentUri: String? =
                        if (cursor.isNull(indexIntentUri)) {
                            null
                        } else {
                            cursor.getString(indexIntentUri)
                        }
                    // pinned comes from the isNew column, the same one that resetTileIsNew and
                    // updateTileIsNew change and that TileAdapter writes from pinned.
                    val pinned = cursor.getInt(indexIsNew) != 0
                    // The !! on label and packageName means any row missing either one throws
                    // NullPointerException, failing the whole read rather than dropping that row.
                    val entity = TileEntity(
                        id = tileId,
                        drawerId = tileDrawerId,
                        label = tileLabel!!,
                        expanded = expanded,
                        order = order,
                        type = type,
                        style = style,
                        hidden = hidden,
                        userHandle = userHandle,
                        packageName = packageName!!,
                        componentName = unflattenComponentName,
                        intentUri = intentUri,
                        pinned = pinned
                    )
                    result.add(entity)
                }
                return@execute result
            } finally {
                cursor.close()
                statement.release()
            }
        }
    }

    /**
     * Emits the root tiles, those with drawerId NULL, sorted by order. The query runs once when
     * the Flow is collected and again each time Room's invalidation tracker reports a write to
     * tiles; writes that only touch drawers do not trigger a new emission.
     */
    override fun getRootTiles(): Flow<List<TileEntity>> {
        val statement =
            RoomSQLiteQuery.acquire("SELECT * FROM tiles WHERE drawerId is NULL ORDER BY `order` ASC", 0)
        // false runs each run of the query on the query dispatcher, outside a transaction.
        return CoroutinesRoom.createFlow(database, false, arrayOf("tiles")) {
            val cursor = query(database, statement, false, null)
            try {
                // Column indexes are resolved again on every run of the query, since each run
                // opens a fresh cursor.
                val indexId = getColumnIndexOrThrow(cursor, "id")
                val indexDrawerId = getColumnIndexOrThrow(cursor, "drawerId")
                val indexLabel = getColumnIndexOrThrow(cursor, "label")
                val indexExpanded = getColumnIndexOrThrow(cursor, "expanded")
                val indexOrder = getColumnIndexOrThrow(cursor, "order")
                val indexType = getColumnIndexOrThrow(cursor, "type")
                val indexStyle = getColumnIndexOrThrow(cursor, "style")
                val indexLocked = getColumnIndexOrThrow(cursor, "locked")
                val indexUserHandle = getColumnIndexOrThrow(cursor, "userHandle")
                val indexPackageName = getColumnIndexOrThrow(cursor, "packageName")
                val indexComponentName = getColumnIndexOrThrow(cursor, "componentName")
                val indexIntentUri = getColumnIndexOrThrow(cursor, "intentUri")
                val indexIsNew = getColumnIndexOrThrow(cursor, "isNew")
                val result = mutableListOf<TileEntity>()
                while (cursor.moveToNext()) {
                    var tileId: Int?
                    tileId = if (cursor.isNull(indexId)) {
                        null
                    } else {
                        cursor.getInt(indexId)
                    }
                    var tileDrawerId: Int?
                    tileDrawerId = if (cursor.isNull(indexDrawerId)) {
                        null
                    } else {
                        cursor.getInt(indexDrawerId)
                    }
                    var tileLabel: String?
                    tileLabel = if (cursor.isNull(indexLabel)) {
                        null
                    } else {
                        cursor.getString(indexLabel)
                    }
                    val expanded = cursor.getInt(indexExpanded) != 0
                    val order = cursor.getInt(indexOrder)
                    // Same index decoding as getTilesForDrawer; a change to the type or style
                    // numbering must reach all five tile readers here and TileAdapter.bind.
                    val type = TileUtils.tileTypeFromIndex(cursor.getInt(indexType))
                    val style = TileUtils.styleFromIndex(cursor.getInt(indexStyle))
                    val hidden = cursor.getInt(indexLocked) != 0
                    val userHandle = cursor.getInt(indexUserHandle)
                    var packageName: String?
                    packageName = if (cursor.isNull(indexPackageName)) {
                        null
                    } else {
                        cursor.getString(indexPackageName)
                    }
                    var componentName: String?
                    componentName = if (cursor.isNull(indexComponentName)) {
                        null
                    } else {
                        cursor.getString(indexComponentName)
                    }
                    // Decoded with TileUtils.unflattenAppPackage, the inverse of the flattening
                    // used on write.
                    val unflattenComponentName =
                        TileUtils.unflattenAppPackage(componentName)
                    val intentUri: String? =
                        if (cursor.isNull(indexIntentUri)) {
                            null
                        } else {
                            cursor.getString(indexIntentUri)
                        }
                    // pinned again comes from isNew, exactly as in the other tile readers.
                    val pinned = cursor.getInt(indexIsNew) != 0
                    // A NULL label or packageName in any root tile makes the !! throw, and that
                    // run of the Flow fails instead of emitting.
                    val entity = TileEntity(
                        id = tileId,
                        drawerId = tileDrawerId,
                        label = tileLabel!!,
                        expanded = expanded,
                        order = order,
                        type = type,
                        style = style,
                        hidden = hidden,
                        userHandle = userHandle,
                        packageName = packageName!!,
                        componentName = unflattenComponentName,
                        intentUri = intentUri,
                        pinned = pinned
                    )
                    result.add(entity)
                }
                return@createFlow result
            } finally {
                cursor.close()
                statement.release()
            }
        }
    }

    /**
     * Appends to each list in map the tiles whose drawerId equals that list's key. Lists are added
     * to and never cleared, so passing the same lists twice adds every tile twice. It runs on the
     * caller's thread with no transaction of its own, and an empty map returns before any SQL is
     * built.
     */
    fun fillTilesByDrawer(
        map: LongSparseArray<ArrayList<TileEntity>>,
    ) {
        if (map.isEmpty()) {
            return
        }
        // Too many keys for one statement: fetch them in chunks
        if (map.size() > 999) {
            // recursiveFetchLongSparseArray splits the keys into smaller maps and calls the lambda
            // with each one; with true those maps hold the caller's own lists, so tiles appended
            // during a batch end up in the caller's map. Each batch is small enough to pass the
            // size check on the recursive call.
            recursiveFetchLongSparseArray(map, true) {
                fillTilesByDrawer(it)
            }
            return
        }
        val stringBuilder = StringBuilder()
        // The columns are named explicitly in a fixed order, and the constant indexes 0 to 12 set
        // further down depend on that order.
        stringBuilder.append("SELECT `id`,`drawerId`,`label`,`expanded`,`order`,`type`,`style`,`locked`,`userHandle`,`packageName`,`componentName`,`intentUri`,`isNew` FROM `tiles` WHERE `drawerId` IN (")
        // The same count sizes both the placeholder list and the argument count given to RoomSQLiteQuery.acquire,
        // and one key is bound per index. Example: 3 keys bind at indexes 1, 2 and 3.
        val count = map.size()
        appendPlaceholders(stringBuilder, count)
        stringBuilder.append(")")
        val statement =
            RoomSQLiteQuery.acquire(stringBuilder.toString(), count)
        var itemIndex = 1
        // keyAt walks the LongSparseArray in ascending key order, and each drawer id is bound to
        // the next placeholder in turn.
        for (index in 0 until map.size()) {
            val mapIndex = map.keyAt(index)
            statement.bindLong(itemIndex, mapIndex)
            itemIndex++
        }
        // This query runs directly rather than through CoroutinesRoom, and false means the cursor
        // is read as it stands without first being copied into memory.
        val cursor = query(database, statement, false, null)
        try {
            // If getColumnIndex gives -1, the method returns with no list changed, and finally still closes
            // the cursor.
            val itemKeyIndex = getColumnIndex(cursor, "drawerId")
            if (itemKeyIndex == -1) {
                return
            }
            // Fixed positions that match the SELECT list above: moving a column there means
            // renumbering here. For this list itemKeyIndex equals indexDrawerId, which is 1.
            val indexId = 0
            val indexDrawerId = 1
            val indexLabel = 2
            val indexExpanded = 3
            val indexOrder = 4
            val indexType = 5
            val indexStyle = 6
            val indexLocked = 7
            val indexUserHandle = 8
            val indexPackageName = 9
            val indexComponentName = 10
            val indexIntentUri = 11
            val indexIsNew = 12
            while (cursor.moveToNext()) {
                val drawerId: Long?
                drawerId = if (cursor.isNull(itemKeyIndex)) {
                    null
                } else {
                    cursor.getLong(itemKeyIndex)
                }
                // The IN clause already excludes NULL drawerIds; the null checks guard the map
                // lookup.
                if (drawerId != null) {
                    // get returns null for a drawer id that is not a key, and such a row is
                    // skipped without building an entity.
                    val relation = map.get(drawerId)
                    if (relation != null) {
                        val tileId: Int?
                        tileId = if (cursor.isNull(indexId)) {
                            null
                        } else {
                            cursor.getInt(indexId)
                        }
                        val tileDrawerId: Int?
                        tileDrawerId = if (cursor.isNull(indexDrawerId)) {
                            null
                        } else {
                            cursor.getInt(indexDrawerId)
                        }
                        val tileLabel: String?
                        tileLabel = if (cursor.isNull(indexLabel)) {
                            null
                        } else {
                            cursor.getString(indexLabel)
                        }
                        val expanded: Boolean
                        // Same integer-to-boolean rule as the other readers: only 0 counts as
                        // false.
                        expanded = cursor.getInt(indexExpanded) != 0
                        val order: Int
                        order = cursor.getInt(indexOrder)
                        // Same stored numbering as in TileAdapter.bind, decoded the same way the
                        // Flow readers decode it.
                        val type = TileUtils.tileTypeFromIndex(cursor.getInt(indexType))
                        val style = TileUtils.styleFromIndex(cursor.getInt(indexStyle))
                        val hidden = cursor.getInt(indexLocked) != 0
                        val userHandle = cursor.getInt(indexUserHandle)
                        val packageName: String?
                        packageName = if (cursor.isNull(indexPackageName)) {
                            null
                        } else {
                            cursor.getString(indexPackageName)
                        }
                        val componentName: String?
                        componentName = if (cursor.isNull(indexComponentName)) {
                            null
                        } else {
                            cursor.getString(indexComponentName)
                        }
                        val unflattenComponentName =
                            TileUtils.unflattenAppPackage(componentName)
                        val intentUri: String?
                        intentUri = if (cursor.isNull(indexIntentUri)) {
                            null
                        } else {
                            cursor.getString(indexIntentUri)
                        }
                        val pinned = cursor.getInt(indexIsNew) != 0
                        // label!! and packageName!! make a row missing either value throw, which
                        // ends the loop; lists already filled keep the tiles added before that
                        // row.
                        val item = TileEntity(
                            id = tileId,
                            drawerId = tileDrawerId,
                            label = tileLabel!!,
                            expanded = expanded,
                            order = order,
                            type = type,
                            style = style,
                            hidden = hidden,
                            userHandle = userHandle,
                            packageName = packageName!!,
                            componentName = unflattenComponentName,
                            intentUri = intentUri,
                            pinned = pinned
                        )
                        // The query has no ORDER BY, so each list receives its tiles in the order
                        // SQLite returns them, not sorted by order.
                        relation.add(item)
                    }
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Unlike the tile observers, this passes true and names both tables. Row mapping is left to
     * SectionsWithItemsQuery, which receives this DAO as well as the statement.
     */
    override fun observeDrawers(): Flow<List<DrawerWithTiles>> {
        // Drawers are selected in ascending order; the tiles for each drawer are gathered by
        // SectionsWithItemsQuery.
        val statement =
            RoomSQLiteQuery.acquire("SELECT * FROM drawers order by `order` asc", 0)
        // The Flow emits again when either tiles or drawers changes; true puts each run on Room's
        // transaction dispatcher.
        return CoroutinesRoom.createFlow(
            database,
            true,
            arrayOf("tiles", "drawers"),
            SectionsWithItemsQuery(this, statement) as Callable<List<DrawerWithTiles>>
        )
    }

    /**
     * Removes a package's tiles for one user handle only; deleteTilesByPackage removes them for
     * all handles.
     */
    override suspend fun deleteTilesByPackageAndUser(packageName: String, userHandle: Int) {
        CoroutinesRoom.execute(database, true) {
            val stmt = deleteTilesByPackageAndUserQuery.acquire()
            // Bound as (packageName, userHandle), the same order as the placeholders in
            // deleteTilesByPackageAndUserQuery.
            stmt.bindString(1, packageName)
            stmt.bindLong(2, userHandle.toLong())
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteTilesByPackageAndUserQuery.release(stmt)
            }
        }
    }

    /**
     * Removes every tile that sits in a drawer while leaving root tiles, which
     * observeTilesInDrawers will then see as an empty list.
     */
    override suspend fun deleteNonNullDrawerTiles() {
        CoroutinesRoom.execute(database, true) {
            val stmt = deleteNonNullDrawerTilesQuery.acquire()
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteNonNullDrawerTilesQuery.release(stmt)
            }
        }
    }

    /**
     * Opens only those listed drawers that are unlocked. Example: ids [3, 5] build id IN (?,?)
     * with 3 bound at index 1 and 5 at index 2; if drawer 5 has locked = 1, only drawer 3 opens.
     */
    override suspend fun openDrawers(drawerIds: IntArray) {
        CoroutinesRoom.execute(database, true) {
            val builder = StringBuilder()
            builder.append("UPDATE drawers SET open = 1 where id IN (")
            val idsCount = drawerIds.size
            // The SQL depends on the number of ids, so it is built and compiled on each call with
            // compileStatement instead of being kept as a shared statement field.
            appendPlaceholders(builder, idsCount)
            builder.append(") and locked = 0")
            val statement =
                database.compileStatement(builder.toString())
            // Placeholder indexes start at 1, so id k of the array lands at index k + 1.
            var argIndex = 1
            for (id in drawerIds) {
                statement.bindLong(argIndex, id.toLong())
                argIndex++
            }
            // Bound before the transaction begins, then executed inside it like the other writes.
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Sets open = 0 on every drawer row; unlike opening, closing ignores the locked flag.
     */
    override suspend fun closeAllDrawers() {
        CoroutinesRoom.execute(database, true) {
            val stmt = closeAllDrawersQuery.acquire()
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                closeAllDrawersQuery.release(stmt)
            }
        }
    }

    /**
     * Deletes the drawer's tiles but leaves the drawer row in place; deleteDrawer removes that
     * row.
     */
    override suspend fun deleteTilesByDrawer(drawerId: Int) {
        CoroutinesRoom.execute(database, true) {
            val stmt = deleteTilesByDrawerQuery.acquire()
            // A drawer id with no tiles simply deletes nothing, and the transaction still commits.
            stmt.bindLong(1, drawerId.toLong())
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteTilesByDrawerQuery.release(stmt)
            }
        }
    }

    /**
     * Opens every unlocked drawer at once, where openDrawers opens only chosen ids; both skip
     * drawers with locked = 1.
     */
    override suspend fun openUnlockedDrawers() {
        CoroutinesRoom.execute(database, true) {
            val stmt = openUnlockedDrawersQuery.acquire()
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                openUnlockedDrawersQuery.release(stmt)
            }
        }
    }

    /**
     * Deletes drawer rows whose id is set; rows with a NULL id remain.
     */
    override suspend fun deleteNonNullDrawers() {
        CoroutinesRoom.execute(database, true) {
            val stmt = deleteNonNullDrawersQuery.acquire()
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteNonNullDrawersQuery.release(stmt)
            }
        }
    }

    /**
     * Removes every tile; drawers are left unchanged.
     */
    override suspend fun deleteAllTiles() {
        CoroutinesRoom.execute(database, true) {
            val stmt = deleteAllTilesQuery.acquire()
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteAllTilesQuery.release(stmt)
            }
        }
    }

    /**
     * Removes one drawer row by id; its tiles are not deleted by this method.
     */
    override suspend fun deleteDrawer(id: Int) {
        CoroutinesRoom.execute(database, true) {
            val stmt = deleteDrawerQuery.acquire()
            stmt.bindLong(1, id.toLong())
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteDrawerQuery.release(stmt)
            }
        }
    }

    /**
     * Renames one tile by id; updateTileLabelByComponent renames every tile of a component and
     * user handle instead.
     */
    override suspend fun updateTileLabel(id: Int, label: String) {
        CoroutinesRoom.execute(database, true) {
            val stmt = updateTileLabelByIdQuery.acquire()
            // Bound as (label, id), matching the order of placeholders in
            // updateTileLabelByIdQuery.
            stmt.bindString(1, label)
            stmt.bindLong(2, id.toLong())
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                updateTileLabelByIdQuery.release(stmt)
            }
        }
    }

    /**
     * Looks up one drawer by id and returns null when no row matches.
     */
    override suspend fun getDrawerById(id: Int): DrawerEntity? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM drawers WHERE id = ?", 1)
        statement.bindLong(1, id.toLong())
        return CoroutinesRoom.execute(database, false, CancellationSignal()) {
            val cursor = query(database, statement, false, null)
            try {
                val indexId = getColumnIndexOrThrow(cursor, "id")
                val indexLabel = getColumnIndexOrThrow(cursor, "label")
                val indexOrder = getColumnIndexOrThrow(cursor, "order")
                val indexOpen = getColumnIndexOrThrow(cursor, "open")
                val indexLocked = getColumnIndexOrThrow(cursor, "locked")
                val indexAnimatedIcon = getColumnIndexOrThrow(cursor, "animatedIcon")
                val indexOrderAlphabetically = getColumnIndexOrThrow(cursor, "orderAlphabetically")
                // moveToFirst is false on an empty cursor, which yields null; if several rows
                // matched, only the first would be mapped.
                val result = if (cursor.moveToFirst()) {
                    // Booleans follow the same non-zero rule as getAllDrawers, and id and order
                    // stay null when their columns are NULL.
                    DrawerEntity(
                        id = if (cursor.isNull(indexId)) null else cursor.getInt(indexId),
                        label = cursor.getString(indexLabel),
                        order = if (cursor.isNull(indexOrder)) null else cursor.getInt(indexOrder),
                        open = cursor.getInt(indexOpen) != 0,
                        locked = cursor.getInt(indexLocked) != 0,
                        animatedIcon = cursor.getInt(indexAnimatedIcon),
                        orderAlphabetically = cursor.getInt(indexOrderAlphabetically) != 0
                    )
                } else null
                result
            } finally {
                cursor.close()
                statement.release()
            }
        }
    }

    /**
     * Emits every tile, root or in a drawer. With no ORDER BY the list order is whatever SQLite
     * returns, and each write to tiles causes a new emission.
     */
    override fun observeTiles(): Flow<List<TileEntity>> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM tiles", 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("tiles")) {
            val cursor = query(database, statement, false, null)
            try {
                val indexId = getColumnIndexOrThrow(cursor, "id")
                val indexDrawerId = getColumnIndexOrThrow(cursor, "drawerId")
                val indexLabel = getColumnIndexOrThrow(cursor, "label")
                val indexExpanded = getColumnIndexOrThrow(cursor, "expanded")
                val indexOrder = getColumnIndexOrThrow(cursor, "order")
                val indexType = getColumnIndexOrThrow(cursor, "type")
                val indexStyle = getColumnIndexOrThrow(cursor, "style")
                val indexLocked = getColumnIndexOrThrow(cursor, "locked")
                val indexUserHandle = getColumnIndexOrThrow(cursor, "userHandle")
                val indexPackageName = getColumnIndexOrThrow(cursor, "packageName")
                val indexComponentName = getColumnIndexOrThrow(cursor, "componentName")
                val indexIntentUri = getColumnIndexOrThrow(cursor, "intentUri")
                val indexIsNew = getColumnIndexOrThrow(cursor, "isNew")
                val result = mutableListOf<TileEntity>()
                while (cursor.moveToNext()) {
                    var tileId: Int?
                    tileId = if (cursor.isNull(indexId)) {
                        null
                    } else {
                        cursor.getInt(indexId)
                    }
                    var tileDrawerId: Int?
                    tileDrawerId = if (cursor.isNull(indexDrawerId)) {
                        null
                    } else {
                        cursor.getInt(indexDrawerId)
                    }
                    var tileLabel: String?
                    tileLabel = if (cursor.isNull(indexLabel)) {
                        null
                    } else {
                        cursor.getString(indexLabel)
                    }
                    val expanded = cursor.getInt(indexExpanded) != 0
                    val order = cursor.getInt(indexOrder)
                    // Decoding must stay in step with TileAdapter.bind, just as in the other tile
                    // readers.
                    val type = TileUtils.tileTypeFromIndex(cursor.getInt(indexType))
                    val style = TileUtils.styleFromIndex(cursor.getInt(indexStyle))
                    val hidden = cursor.getInt(indexLocked) != 0
                    val userHandle = cursor.getInt(indexUserHandle)
                    var packageName: String?
                    packageName = if (cursor.isNull(indexPackageName)) {
                        null
                    } else {
                        cursor.getString(indexPackageName)
                    }
                    var componentName: String?
                    componentName = if (cursor.isNull(indexComponentName)) {
                        null
                    } else {
                        cursor.getString(indexComponentName)
                    }
                    val unflattenComponentName =
                        TileUtils.unflattenAppPackage(componentName)
                    val intentUri: String? =
                        if (cursor.isNull(indexIntentUri)) {
                            null
                        } else {
                            cursor.getString(indexIntentUri)
                        }
                    val pinned = cursor.getInt(indexIsNew) != 0
                    // A NULL label or packageName anywhere in the table makes this emission throw
                    // through the !! below.
                    val entity = TileEntity(
                        id = tileId,
                        drawerId = tileDrawerId,
                        label = tileLabel!!,
                        expanded = expanded,
                        order = order,
                        type = type,
                        style = style,
                        hidden = hidden,
                        userHandle = userHandle,
                        packageName = packageName!!,
                        componentName = unflattenComponentName,
                        intentUri = intentUri,
                        pinned = pinned
                    )
                    result.add(entity)
                }
                return@createFlow result
            } finally {
                cursor.close()
                statement.release()
            }
        }
    }

    /**
     * Emits only tiles that sit in a drawer, the complement of getRootTiles, unsorted; it reruns
     * when tiles changes.
     */
    override fun observeTilesInDrawers(): Flow<List<TileEntity>> {
        val statement =
            RoomSQLiteQuery.acquire("SELECT * FROM tiles where drawerId is NOT NULL", 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("tiles")) {
            val cursor = query(database, statement, false, null)
            try {
                val indexId = getColumnIndexOrThrow(cursor, "id")
                val indexDrawerId = getColumnIndexOrThrow(cursor, "drawerId")
                val indexLabel = getColumnIndexOrThrow(cursor, "label")
                val indexExpanded = getColumnIndexOrThrow(cursor, "expanded")
                val indexOrder = getColumnIndexOrThrow(cursor, "order")
                val indexType = getColumnIndexOrThrow(cursor, "type")
                val indexStyle = getColumnIndexOrThrow(cursor, "style")
                val indexLocked = getColumnIndexOrThrow(cursor, "locked")
                val indexUserHandle = getColumnIndexOrThrow(cursor, "userHandle")
                val indexPackageName = getColumnIndexOrThrow(cursor, "packageName")
                val indexComponentName = getColumnIndexOrThrow(cursor, "componentName")
                val indexIntentUri = getColumnIndexOrThrow(cursor, "intentUri")
                val indexIsNew = getColumnIndexOrThrow(cursor, "isNew")
                val result = mutableListOf<TileEntity>()
                while (cursor.moveToNext()) {
                    var tileId: Int?
                    tileId = if (cursor.isNull(indexId)) {
                        null
                    } else {
                        cursor.getInt(indexId)
                    }
                    var tileDrawerId: Int?
                    tileDrawerId = if (cursor.isNull(indexDrawerId)) {
                        null
                    } else {
                        cursor.getInt(indexDrawerId)
                    }
                    var tileLabel: String?
                    tileLabel = if (cursor.isNull(indexLabel)) {
                        null
                    } else {
                        cursor.getString(indexLabel)
                    }
                    val expanded = cursor.getInt(indexExpanded) != 0
                    val order = cursor.getInt(indexOrder)
                    // Decoded with the same TileUtils functions and numbering as every other tile
                    // reader.
                    val type = TileUtils.tileTypeFromIndex(cursor.getInt(indexType))
                    val style = TileUtils.styleFromIndex(cursor.getInt(indexStyle))
                    val hidden = cursor.getInt(indexLocked) != 0
                    val userHandle = cursor.getInt(indexUserHandle)
                    var packageName: String?
                    packageName = if (cursor.isNull(indexPackageName)) {
                        null
                    } else {
                        cursor.getString(indexPackageName)
                    }
                    var componentName: String?
                    componentName = if (cursor.isNull(indexComponentName)) {
                        null
                    } else {
                        cursor.getString(indexComponentName)
                    }
                    val unflattenComponentName =
                        TileUtils.unflattenAppPackage(componentName)
                    val intentUri: String? =
                        if (cursor.isNull(indexIntentUri)) {
                            null
                        } else {
                            cursor.getString(indexIntentUri)
                        }
                    val pinned = cursor.getInt(indexIsNew) != 0
                    // The same non-null requirement on label and packageName applies as in
                    // observeTiles.
                    val entity = TileEntity(
                        id = tileId,
                        drawerId = tileDrawerId,
                        label = tileLabel!!,
                        expanded = expanded,
                        order = order,
                        type = type,
                        style = style,
                        hidden = hidden,
                        userHandle = userHandle,
                        packageName = packageName!!,
                        componentName = unflattenComponentName,
                        intentUri = intentUri,
                        pinned = pinned
                    )
                    result.add(entity)
                }
                return@createFlow result
            } finally {
                cursor.close()
                statement.release()
            }
        }
    }

    /**
     * The id comes from drawerInsertAdapter.insertAndReturnId before setTransactionSuccessful, and it is returned only if that also
     * completes.
     */
    override suspend fun insertDrawer(drawer: DrawerEntity): Long {
        return CoroutinesRoom.execute(database, true) {
            database.beginTransaction()
            try {
                // With INSERT OR REPLACE, a drawer whose id already exists replaces the stored
                // row; the returned value is the SQLite row id of the row written.
                val result = drawerInsertAdapter.insertAndReturnId(drawer)
                database.setTransactionSuccessful()
                result
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Emits only drawers with locked = 1, sorted by order, but re-queries on any change to tiles
     * or drawers, including changes that concern only unlocked drawers.
     */
    override fun observeLockedDrawers(): Flow<List<DrawerWithTiles>> {
        val statement =
            RoomSQLiteQuery.acquire("SELECT * FROM drawers where locked = 1 order by `order` asc", 0)
        // Row mapping is done by SectionsWithItemsCopyQuery, a different class from the one
        // observeDrawers and observeNonNullDrawers use.
        return CoroutinesRoom.createFlow(
            database,
            true,
            arrayOf("tiles", "drawers"),
            SectionsWithItemsCopyQuery(this, statement) as Callable<List<DrawerWithTiles>>
        )
    }

    /**
     * Removes every drawer row, including any with a NULL id that deleteNonNullDrawers would keep;
     * tiles are left in place.
     */
    override suspend fun deleteAllDrawers() {
        CoroutinesRoom.execute(database, true) {
            val stmt = deleteAllDrawersQuery.acquire()
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteAllDrawersQuery.release(stmt)
            }
        }
    }

    /**
     * Changes only the locked column, so locking an open drawer leaves it open; closeAllDrawers
     * clears open regardless of lock.
     */
    override suspend fun updateDrawerLocked(id: Int, locked: Boolean) {
        CoroutinesRoom.execute(database, true) {
            val stmt = updateDrawerLockedQuery.acquire()
            // locked is stored as 1 or 0, and openUnlockedDrawersQuery and openDrawers test for 0.
            stmt.bindLong(1, if (locked) 1 else 0)
            stmt.bindLong(2, id.toLong())
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                updateDrawerLockedQuery.release(stmt)
            }
        }
    }

    /**
     * Deletes each tile by id within one transaction; a tile with a null id binds NULL and deletes
     * nothing.
     */
    override suspend fun deleteTiles(tiles: ArrayList<TileEntity>) {
        CoroutinesRoom.execute(database, true) {
            database.beginTransaction()
            try {
                // handleMultiple binds and runs the id delete once per tile and totals the rows
                // removed; that total is not returned to the caller.
                tileDeleteAdapter.handleMultiple(tiles)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * All tiles share one transaction, so a throw partway through leaves it unmarked for the whole
     * list.
     */
    override suspend fun insertTiles(tiles: List<TileEntity>) {
        CoroutinesRoom.execute(database, true) {
            database.beginTransaction()
            try {
                // Each tile is bound and inserted in turn with OR REPLACE; an empty list commits a
                // transaction that wrote no rows.
                tileInsertAdapter.insert(tiles)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Removes a package's tiles under every user handle.
     */
    override suspend fun deleteTilesByPackage(packageName: String) {
        CoroutinesRoom.execute(database, true) {
            val stmt = deleteTilesByPackageQuery.acquire()
            stmt.bindString(1, packageName)
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteTilesByPackageQuery.release(stmt)
            }
        }
    }

    /**
     * Emits drawers whose id is set, sorted by order, re-querying when tiles or drawers changes;
     * the row mapping is the same as in observeDrawers.
     */
    override fun observeNonNullDrawers(): Flow<List<DrawerWithTiles>> {
        val statement =
            RoomSQLiteQuery.acquire("SELECT * FROM drawers where id is not NULL order by `order` asc", 0)
        return CoroutinesRoom.createFlow(
            database,
            true,
            arrayOf("tiles", "drawers"),
            SectionsWithItemsQuery(this, statement) as Callable<List<DrawerWithTiles>>
        )
    }

    /**
     * Returns the user handle of a tile showing this component, or null if none matches. With no
     * ORDER BY, when several tiles share the component under different handles, which handle comes
     * back is up to SQLite.
     */
    override suspend fun getUserHandleForComponent(name: ComponentName): Int? {
        val statement = RoomSQLiteQuery.acquire("Select userHandle FROM tiles where componentName = ?", 1)
        // Flattened and bound on the caller's thread before execute; a null result binds NULL,
        // which can match no row, so the method then returns null.
        val compName = TileUtils.flattenAppPackage(name)
        if (compName == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, compName)
        }
        return CoroutinesRoom.execute(database, false, CancellationSignal()) {
            val cursor = query(database, statement, false, null)
            try {
                if (cursor.moveToFirst()) {
                    // Index 0 is the only column the query selects.
                    cursor.getInt(0)
                } else {
                    null
                }
            } finally {
                cursor.close()
                statement.release()
            }
        }
    }

    /**
     * Deletes by id only; a tile whose id matches no row deletes nothing, and that is not an
     * error.
     */
    override suspend fun deleteTile(tile: TileEntity) {
        CoroutinesRoom.execute(database, true) {
            database.beginTransaction()
            try {
                tileDeleteAdapter.handle(tile)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Renames every tile of one component under one user handle; tiles of that component under
     * other handles keep their labels.
     */
    override suspend fun updateTileLabelByComponent(
        name: ComponentName,
        userHandle: Int,
        label: String
    ) {
        CoroutinesRoom.execute(database, true) {
            val stmt = updateTileLabelByComponentQuery.acquire()
            stmt.bindString(1, label)
            // Flattened the same way TileAdapter stores componentName; a null result binds NULL
            // and the update matches no rows.
            val flat = TileUtils.flattenAppPackage(name)
            if (flat == null) stmt.bindNull(2) else stmt.bindString(2, flat)
            stmt.bindLong(3, userHandle.toLong())
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                updateTileLabelByComponentQuery.release(stmt)
            }
        }
    }

    /**
     * Not suspend and not wrapped in CoroutinesRoom.execute, so it runs on the caller's thread. Only this write
     * checks for a suspending transaction before beginTransaction.
     */
    override fun insertTile(tile: TileEntity) {
        // Room throws IllegalStateException here when the call comes from inside a suspending
        // transaction, before any transaction is begun.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // INSERT OR REPLACE: a tile with an existing id overwrites that row inside this
            // transaction.
            tileInsertAdapter.insert(tile)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Binds one TileEntity to the 13 placeholders in createQuery's column order, which the readers
     * decode by name. value is cast to TileEntity, so passing any other type throws
     * ClassCastException.
     */
    class TileAdapter(database: RoomDatabase, i: Int) : EntityInsertionAdapter<Any>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `tiles` (`id`,`drawerId`,`label`,`expanded`,`order`,`type`,`style`,`locked`,`userHandle`,`packageName`,`componentName`,`intentUri`,`isNew`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, value: Any) {
            val tile = value as TileEntity
            val id = tile.id
            // A null id binds NULL; what id the stored row then gets depends on the tiles table
            // definition.
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id.toLong())
            val drawerId = tile.drawerId
            if (drawerId == null) statement.bindNull(2) else statement.bindLong(2, drawerId.toLong())
            val label = tile.label
            if (label == null) statement.bindNull(3) else statement.bindString(3, label)
            // expanded is written as 1 or 0, matching the non-zero test on read.
            statement.bindLong(4, if (tile.expanded) 1 else 0)
            statement.bindLong(5, tile.order.toLong())
            // Stored index of the tile type
            val typeIndex = when (tile.type) {
                // APP is stored as 1 and WEB_SHORTCUT as 2, and TileUtils.tileTypeFromIndex must
                // map them back the same way. Because this when has no else branch, a new TileType
                // value stops it compiling until it is given a number.
                TileType.APP -> 1
                TileType.WEB_SHORTCUT -> 2
            }
            statement.bindLong(6, typeIndex.toLong())
            // The style number comes from UsageTileView.StyleIndex.toIndex and is read back by
            // TileUtils.styleFromIndex, so the two mappings must agree.
            statement.bindLong(7, with(UsageTileView.StyleIndex) { tile.style.toIndex() }.toLong())
            // hidden is written into the locked column, which the readers turn back into hidden.
            statement.bindLong(8, if (tile.hidden) 1 else 0)
            statement.bindLong(9, tile.userHandle.toLong())
            val packageName = tile.packageName
            if (packageName == null) statement.bindNull(10) else statement.bindString(10, packageName)
            // A component that flattens to null is stored as NULL, and such a tile cannot be
            // reached by the by-component update and lookup queries.
            val componentName = TileUtils.flattenAppPackage(tile.componentName)
            if (componentName == null) statement.bindNull(11) else statement.bindString(11, componentName)
            val intentUri = tile.intentUri
            if (intentUri == null) statement.bindNull(12) else statement.bindString(12, intentUri)
            // pinned is written into the isNew column, the same column the isNew updates change.
            statement.bindLong(13, if (tile.pinned) 1 else 0)
        }
    }

    /**
     * Binds one DrawerEntity to seven placeholders in createQuery's order; any other value type
     * fails the cast.
     */
    class DrawerAdapter(database: RoomDatabase) : EntityInsertionAdapter<Any>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `drawers` (`id`,`label`,`order`,`open`,`locked`,`animatedIcon`,`orderAlphabetically`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, value: Any) {
            val drawer = value as DrawerEntity
            val id = drawer.id
            // A null id binds NULL, the same case deleteNonNullDrawers and observeNonNullDrawers
            // test for.
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id.toLong())
            val label = drawer.label
            if (label == null) statement.bindNull(2) else statement.bindString(2, label)
            val order = drawer.order
            // order may be NULL; the drawer readers read it back as null.
            if (order == null) statement.bindNull(3) else statement.bindLong(3, order.toLong())
            statement.bindLong(4, if (drawer.open) 1 else 0)
            statement.bindLong(5, if (drawer.locked) 1 else 0)
            // animatedIcon is stored as its raw int, with no mapping on either side.
            statement.bindLong(6, drawer.animatedIcon.toLong())
            statement.bindLong(7, if (drawer.orderAlphabetically) 1 else 0)
        }
    }

    /**
     * handle and handleMultiple bind each entity and run this delete, returning the number of rows
     * removed; only the tile's id is used.
     */
    class TileEntityDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<Any>(database) {
        override fun createQuery(): String = "DELETE FROM `tiles` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, value: Any) {
            val id = (value as TileEntity).id
            // A null id binds NULL, and id = NULL matches no row, so such a tile is never removed.
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id.toLong())
        }
    }
}

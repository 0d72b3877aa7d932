package app.drawer.query

import android.content.ComponentName
import android.os.CancellationSignal
import C.A0_2
import F0.K_2
import Hg.s_2
import app.tiles.TileType
import app.tiles.TileUtils
import cl.e0_2
import com.evbetro.uicomponents.view.UsageTileView
import h2.h_2
import h2.p_2
import h2.t_2
import h2.w_2
import j2.a_2
import j2.b_2
import l2.f_2
import u.l_2

/**
 * DAO for the drawers and tiles tables. Every write has the same shape: p() is reached only after
 * z() or the adapter call returns without throwing, and k() runs on every path after c(). A
 * statement taken from a query object with a() goes back to that object's c() in an outer finally,
 * even if c(), p() or k() throws.
 */
class DrawerTileDaoImpl(
    val database: p_2,
) : TileDao {

    val tileInsertAdapter = TileAdapter(database, 1)
    val drawerInsertAdapter = DrawerAdapter(database)
    val tileDeleteAdapter = TileEntityDeletionAdapter(database)
    /**
     * Each query object holds one fixed SQL string. Its ? marks are bound by position from 1 in
     * the methods below, e.g. updateDrawerLocked binds locked at 1 and id at 2.
     */
    val updateDrawerLockedQuery = object : w_2(database) {
        override fun b(): String = "UPDATE drawers SET locked = ? where id = ?"
    }
    val closeAllDrawersQuery = object : w_2(database) {
        override fun b(): String = "UPDATE drawers SET open = 0"
    }

    init {
        // Created but never kept
        object : w_2(database) {
            override fun b(): String = "UPDATE drawers SET open = 1"
        }
    }

    val openUnlockedDrawersQuery = object : w_2(database) {
        override fun b(): String = "UPDATE drawers SET open = 1 where locked = 0"
    }
    val deleteTilesByDrawerQuery = object : w_2(database) {
        override fun b(): String = "DELETE FROM tiles where drawerId = ?"
    }
    val deleteTilesByPackageAndUserQuery = object : w_2(database) {
        override fun b(): String =
            "DELETE FROM tiles where packageName = ? and userHandle=?"
    }
    val deleteDrawerQuery = object : w_2(database) {
        override fun b(): String = "DELETE FROM drawers where id = ?"
    }
    val deleteTilesByPackageQuery = object : w_2(database) {
        // == is SQLite's alternate spelling of =, so this matches exactly like the other deletes.
        override fun b(): String = "DELETE FROM tiles WHERE packageName == ?"
    }
    val updateTileLabelByComponentQuery = object : w_2(database) {
        override fun b(): String = "UPDATE tiles SET label = ? WHERE componentName = ? AND userHandle = ?"
    }
    val updateTileLabelByIdQuery = object : w_2(database) {
        override fun b(): String = "UPDATE tiles SET label = ? WHERE id = ?"
    }
    /**
     * This differs from deleteAllDrawersQuery only for rows whose id is NULL, which this one
     * keeps.
     */
    val deleteNonNullDrawersQuery = object : w_2(database) {
        override fun b(): String = "DELETE FROM drawers WHERE id is NOT NULL"
    }
    /**
     * Tiles with a NULL drawerId, the ones getRootTiles returns, are kept.
     */
    val deleteNonNullDrawerTilesQuery = object : w_2(database) {
        override fun b(): String = "DELETE FROM tiles WHERE drawerId is NOT NULL"
    }
    val deleteAllDrawersQuery = object : w_2(database) {
        override fun b(): String = "DELETE FROM drawers"
    }
    val deleteAllTilesQuery = object : w_2(database) {
        override fun b(): String = "DELETE FROM tiles"
    }
    val updateTileIsNewByComponentQuery = object : w_2(database) {
        override fun b(): String = "UPDATE tiles SET isNew = ? WHERE componentName = ? AND userHandle = ?"
    }
    val resetTileIsNewQuery = object : w_2(database) {
        override fun b(): String = "UPDATE tiles SET isNew = 0"
    }

    /**
     * Clears isNew on every tile at once, with no row filter.
     */
    override suspend fun resetTileIsNew() {
        A0_2.j(database) {
            val stmt = resetTileIsNewQuery.a()
            // The outer finally hands stmt back even if database.c() or k() throws. The inner
            // finally runs k() whether or not z() threw.
            try {
                database.c()
                try {
                    stmt.z()
                    database.p()
                } finally {
                    database.k()
                }
            } finally {
                resetTileIsNewQuery.c(stmt)
            }
        }
    }

    override suspend fun updateTileIsNew(componentName: ComponentName, userHandle: Int, isNew: Boolean) {
        A0_2.j(database) {
            val stmt = updateTileIsNewByComponentQuery.a()
            // isNew is stored as 1 or 0, and readers treat any non-zero value as true.
            stmt.t0(1, if (isNew) 1 else 0)
            val flat = TileUtils.flattenComponentName(componentName)
            // A component that flattens to null binds NULL. Since = NULL matches no row, nothing
            // is updated then.
            if (flat == null) stmt.I0(2) else stmt.e0(2, flat)
            stmt.t0(3, userHandle.toLong())
            try {
                database.c()
                try {
                    stmt.z()
                    database.p()
                } finally {
                    database.k()
                }
            } finally {
                updateTileIsNewByComponentQuery.c(stmt)
            }
        }
    }

    override suspend fun getAllDrawers(): List<DrawerEntity> {
        // `order` is quoted because ORDER is an SQL keyword.
        val statement =
            t_2.c(0, "SELECT * FROM drawers order by `order` asc")
        return A0_2.k(database, false, CancellationSignal()) {
            val cursor = b_2.b(database, statement, false)
            try {
                // Column positions are looked up once per cursor, not once per row.
                val indexId = a_2.b(cursor, "id")
                val indexLabel = a_2.b(cursor, "label")
                val indexOrder = a_2.b(cursor, "order")
                val indexOpen = a_2.b(cursor, "open")
                val indexLocked = a_2.b(cursor, "locked")
                val indexAnimatedIcon =
                    a_2.b(cursor, "animatedIcon")
                val indexOrderAlphabetically =
                    a_2.b(cursor, "orderAlphabetically")
                val result = mutableListOf<DrawerEntity>()
                while (cursor.moveToNext()) {
                    // id, label and order may be NULL and stay null in the entity. The remaining
                    // columns are read without a null check.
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
                    // Any non-zero stored value counts as true.
                    val open = cursor.getInt(indexOpen) != 0
                    val isLocked = cursor.getInt(indexLocked) != 0
                    val animatedIcon = cursor.getInt(indexAnimatedIcon)
                    val orderAlphabetically = cursor.getInt(indexOrderAlphabetically)
                    result.add(
                        DrawerEntity(
                            id = drawerId,
                            label = drawerLabel,
                            order = drawerOrder,
                            open = open,
                            locked = isLocked,
                            animatedIcon = animatedIcon,
                            orderAlphabetically = orderAlphabetically != 0
                        )
                    )
                }
                result
            } finally {
                // The cursor is closed before the statement is released, on success and on failure
                // alike.
                cursor.close()
                statement.release()
            }
        }
    }

    override suspend fun getTilesForDrawer(drawerId: Int): List<TileEntity> {
        val statement =
            t_2.c(1, "SELECT * FROM tiles where drawerId = ? order by `order` asc")
        // Bound before the block runs; the block only reads from it.
        statement.t0(1, drawerId.toLong())
        return A0_2.k(database, false, CancellationSignal()) {
            val cursor = b_2.b(database, statement, false)
            try {
                val indexId = a_2.b(cursor, "id")
                val indexDrawerId = a_2.b(cursor, "drawerId")
                val indexLabel = a_2.b(cursor, "label")
                val indexExpanded = a_2.b(cursor, "expanded")
                val indexOrder = a_2.b(cursor, "order")
                val indexType = a_2.b(cursor, "type")
                val indexStyle = a_2.b(cursor, "style")
                val indexLocked = a_2.b(cursor, "locked")
                val indexUserHandle = a_2.b(cursor, "userHandle")
                val indexPackageName = a_2.b(cursor, "packageName")
                val indexComponentName = a_2.b(cursor, "componentName")
                val indexIntentUri = a_2.b(cursor, "intentUri")
                val indexIsNew = a_2.b(cursor, "isNew")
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
                    // type and style are stored as indexes. TileAdapter.d writes them, so both
                    // sides must use the same numbering.
                    val type = TileUtils.tileTypeFromIndex(cursor.getInt(indexType))
                    val style = TileUtils.styleFromIndex(cursor.getInt(indexStyle))
                    // The entity's hidden comes from the locked column.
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
                    // The stored string is turned back into a component here, while writes use
                    // TileUtils.flattenComponentName, so the two must stay inverse.
                    val unflattenComponentName =
                        TileUtils.unflattenComponentName(componentName)
                    val intentUri: String? =
                        if (cursor.isNull(indexIntentUri)) {
                            null
                        } else {
                            cursor.getString(indexIntentUri)
                        }
                    // The entity's pinned is filled from the isNew column.
                    val pinned = cursor.getInt(indexIsNew) != 0
                    val entity = TileEntity(
                        id = tileId,
                        drawerId = tileDrawerId,
                        label = tileLabel,
                        expanded = expanded,
                        order = order,
                        type = type,
                        style = style,
                        hidden = hidden,
                        userHandle = userHandle,
                        packageName = packageName,
                        componentName = unflattenComponentName,
                        intentUri = intentUri,
                        pinned = pinned
                    )
                    result.add(entity)
                }
                return@k result
            } finally {
                cursor.close()
                statement.release()
            }
        }
    }

    /**
     * Returns only tiles outside any drawer (drawerId NULL), sorted by order. Only the tiles table
     * is named, the one table this query reads.
     */
    override fun getRootTiles(): e0_2<List<TileEntity>> {
        val statement =
            t_2.c(0, "SELECT * FROM tiles WHERE drawerId is NULL ORDER BY `order` ASC")
        return A0_2.h(database, false, arrayOf("tiles")) {
            val cursor = b_2.b(database, statement, false)
            try {
                val indexId = a_2.b(cursor, "id")
                val indexDrawerId = a_2.b(cursor, "drawerId")
                val indexLabel = a_2.b(cursor, "label")
                val indexExpanded = a_2.b(cursor, "expanded")
                val indexOrder = a_2.b(cursor, "order")
                val indexType = a_2.b(cursor, "type")
                val indexStyle = a_2.b(cursor, "style")
                val indexLocked = a_2.b(cursor, "locked")
                val indexUserHandle = a_2.b(cursor, "userHandle")
                val indexPackageName = a_2.b(cursor, "packageName")
                val indexComponentName = a_2.b(cursor, "componentName")
                val indexIntentUri = a_2.b(cursor, "intentUri")
                val indexIsNew = a_2.b(cursor, "isNew")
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
                        TileUtils.unflattenComponentName(componentName)
                    val intentUri: String? =
                        if (cursor.isNull(indexIntentUri)) {
                            null
                        } else {
                            cursor.getString(indexIntentUri)
                        }
                    val pinned = cursor.getInt(indexIsNew) != 0
                    val entity = TileEntity(
                        id = tileId,
                        drawerId = tileDrawerId,
                        label = tileLabel,
                        expanded = expanded,
                        order = order,
                        type = type,
                        style = style,
                        hidden = hidden,
                        userHandle = userHandle,
                        packageName = packageName,
                        componentName = unflattenComponentName,
                        intentUri = intentUri,
                        pinned = pinned
                    )
                    result.add(entity)
                }
                return@h result
            } finally {
                cursor.close()
                statement.release()
            }
        }
    }

    /**
     * Appends to the lists in map each tile whose drawerId matches the list's key, keeping what
     * the lists already hold. The SELECT has no ORDER BY, so the order within each list is
     * whatever SQLite returns, unlike getTilesForDrawer.
     */
    fun fillTilesByDrawer(
        map: l_2<ArrayList<TileEntity>>,
    ) {
        if (map.g()) {
            return
        }
        // Too many keys for one statement: fetch them in chunks
        if (map.j() > 999) {
            // The lambda re-enters this method with each part it is given.
            K_2.s(map, true) {
                fillTilesByDrawer(it)
            }
            return
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT `id`,`drawerId`,`label`,`expanded`,`order`,`type`,`style`,`locked`,`userHandle`,`packageName`,`componentName`,`intentUri`,`isNew` FROM `tiles` WHERE `drawerId` IN (")
        // The same count sizes both the placeholder list and the argument count given to t_2.c,
        // and one key is bound per index. Example: 3 keys bind at indexes 1, 2 and 3.
        val count = map.j()
        s_2.h(stringBuilder, count)
        stringBuilder.append(")")
        val statement =
            t_2.c(count, stringBuilder.toString())
        var itemIndex = 1
        for (index in 0 until map.j()) {
            val mapIndex = map.h(index)
            statement.t0(itemIndex, mapIndex)
            itemIndex++
        }
        val cursor = b_2.b(database, statement, false)
        try {
            // If a_2.a gives -1, the method returns with no list changed, and finally still closes
            // the cursor.
            val itemKeyIndex = a_2.a(cursor, "drawerId")
            if (itemKeyIndex == -1) {
                return
            }
            // These fixed positions follow the column list in the SELECT above, id at 0 through
            // isNew at 12. Reordering that list means renumbering these.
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
                // Read as Long for the map lookup. The entity's own drawerId is read again below
                // as Int from column 1.
                val drawerId: Long?
                drawerId = if (cursor.isNull(itemKeyIndex)) {
                    null
                } else {
                    cursor.getLong(itemKeyIndex)
                }
                // Rows with a NULL drawerId, or whose drawerId has no list in map, are skipped.
                if (drawerId != null) {
                    val relation = map.e(drawerId)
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
                        expanded = cursor.getInt(indexExpanded) != 0
                        val order: Int
                        order = cursor.getInt(indexOrder)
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
                            TileUtils.unflattenComponentName(componentName)
                        val intentUri: String?
                        intentUri = if (cursor.isNull(indexIntentUri)) {
                            null
                        } else {
                            cursor.getString(indexIntentUri)
                        }
                        val pinned = cursor.getInt(indexIsNew) != 0
                        val item = TileEntity(
                            id = tileId,
                            drawerId = tileDrawerId,
                            label = tileLabel,
                            expanded = expanded,
                            order = order,
                            type = type,
                            style = style,
                            hidden = hidden,
                            userHandle = userHandle,
                            packageName = packageName,
                            componentName = unflattenComponentName,
                            intentUri = intentUri,
                            pinned = pinned
                        )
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
     * ObserveDrawersCallable, which receives this DAO as well as the statement.
     */
    override fun observeDrawers(): e0_2<List<DrawerEntity>> {
        val statement =
            t_2.c(0, "SELECT * FROM drawers order by `order` asc")
        return A0_2.h(
            database,
            true,
            arrayOf("tiles", "drawers"),
            ObserveDrawersCallable(this, statement)
        )
    }

    /**
     * Removes only that package's tiles for that one user handle; deleteTilesByPackage removes
     * them for every user.
     */
    override suspend fun deleteTilesByPackageAndUser(packageName: String, userHandle: Int) {
        A0_2.j(database) {
            val stmt = deleteTilesByPackageAndUserQuery.a()
            stmt.e0(1, packageName)
            stmt.t0(2, userHandle.toLong())
            try {
                database.c()
                try {
                    stmt.z()
                    database.p()
                } finally {
                    database.k()
                }
            } finally {
                deleteTilesByPackageAndUserQuery.c(stmt)
            }
        }
    }

    override suspend fun deleteNonNullDrawerTiles() {
        A0_2.j(database) {
            val stmt = deleteNonNullDrawerTilesQuery.a()
            try {
                database.c()
                try {
                    stmt.z()
                    database.p()
                } finally {
                    database.k()
                }
            } finally {
                deleteNonNullDrawerTilesQuery.c(stmt)
            }
        }
    }

    /**
     * Drawers with locked = 1 stay closed even when their id is listed. Each id gets one
     * placeholder, bound in array order from index 1: [4, 9] binds 4 at 1 and 9 at 2.
     */
    override suspend fun openDrawers(drawerIds: IntArray) {
        A0_2.j(database) {
            val builder = StringBuilder()
            builder.append("UPDATE drawers SET open = 1 where id IN (")
            val idsCount = drawerIds.size
            s_2.h(builder, idsCount)
            builder.append(") and locked = 0")
            // Built per call with database.d instead of a kept query object, because the number of
            // placeholders depends on drawerIds.size.
            val statement =
                database.d(builder.toString())
            var argIndex = 1
            for (id in drawerIds) {
                statement.t0(argIndex, id.toLong())
                argIndex++
            }
            database.c()
            try {
                statement.z()
                database.p()
            } finally {
                database.k()
            }
        }
    }

    /**
     * Closes every drawer, locked or not.
     */
    override suspend fun closeAllDrawers() {
        A0_2.j(database) {
            val stmt = closeAllDrawersQuery.a()
            try {
                database.c()
                try {
                    stmt.z()
                    database.p()
                } finally {
                    database.k()
                }
            } finally {
                closeAllDrawersQuery.c(stmt)
            }
        }
    }

    override suspend fun deleteTilesByDrawer(drawerId: Int) {
        A0_2.j(database) {
            val stmt = deleteTilesByDrawerQuery.a()
            stmt.t0(1, drawerId.toLong())
            try {
                database.c()
                try {
                    stmt.z()
                    database.p()
                } finally {
                    database.k()
                }
            } finally {
                deleteTilesByDrawerQuery.c(stmt)
            }
        }
    }

    /**
     * Opens only unlocked drawers; locked ones keep their current open value.
     */
    override suspend fun openUnlockedDrawers() {
        A0_2.j(database) {
            val stmt = openUnlockedDrawersQuery.a()
            try {
                database.c()
                try {
                    stmt.z()
                    database.p()
                } finally {
                    database.k()
                }
            } finally {
                openUnlockedDrawersQuery.c(stmt)
            }
        }
    }

    override suspend fun deleteNonNullDrawers() {
        A0_2.j(database) {
            val stmt = deleteNonNullDrawersQuery.a()
            try {
                database.c()
                try {
                    stmt.z()
                    database.p()
                } finally {
                    database.k()
                }
            } finally {
                deleteNonNullDrawersQuery.c(stmt)
            }
        }
    }

    override suspend fun deleteAllTiles() {
        A0_2.j(database) {
            val stmt = deleteAllTilesQuery.a()
            try {
                database.c()
                try {
                    stmt.z()
                    database.p()
                } finally {
                    database.k()
                }
            } finally {
                deleteAllTilesQuery.c(stmt)
            }
        }
    }

    override suspend fun deleteDrawer(id: Int) {
        A0_2.j(database) {
            val stmt = deleteDrawerQuery.a()
            stmt.t0(1, id.toLong())
            try {
                database.c()
                try {
                    stmt.z()
                    database.p()
                } finally {
                    database.k()
                }
            } finally {
                deleteDrawerQuery.c(stmt)
            }
        }
    }

    override suspend fun updateTileLabel(id: Int, label: String) {
        A0_2.j(database) {
            val stmt = updateTileLabelByIdQuery.a()
            stmt.e0(1, label)
            stmt.t0(2, id.toLong())
            try {
                database.c()
                try {
                    stmt.z()
                    database.p()
                } finally {
                    database.k()
                }
            } finally {
                updateTileLabelByIdQuery.c(stmt)
            }
        }
    }

    override suspend fun getDrawerById(id: Int): DrawerEntity? {
        val statement = t_2.c(1, "SELECT * FROM drawers WHERE id = ?")
        statement.t0(1, id.toLong())
        return A0_2.k(database, false, CancellationSignal()) {
            val cursor = b_2.b(database, statement, false)
            try {
                val indexId = a_2.b(cursor, "id")
                val indexLabel = a_2.b(cursor, "label")
                val indexOrder = a_2.b(cursor, "order")
                val indexOpen = a_2.b(cursor, "open")
                val indexLocked = a_2.b(cursor, "locked")
                val indexAnimatedIcon = a_2.b(cursor, "animatedIcon")
                val indexOrderAlphabetically = a_2.b(cursor, "orderAlphabetically")
                // Only the first row is read, and no matching row gives null.
                val result = if (cursor.moveToFirst()) {
                    DrawerEntity(
                        id = if (cursor.isNull(indexId)) null else cursor.getInt(indexId),
                        label = if (cursor.isNull(indexLabel)) null else cursor.getString(indexLabel),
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
     * No filter and no ORDER BY: every tile, in the order SQLite returns.
     */
    override fun observeTiles(): e0_2<List<TileEntity>> {
        val statement = t_2.c(0, "SELECT * FROM tiles")
        return A0_2.h(database, false, arrayOf("tiles")) {
            val cursor = b_2.b(database, statement, false)
            try {
                val indexId = a_2.b(cursor, "id")
                val indexDrawerId = a_2.b(cursor, "drawerId")
                val indexLabel = a_2.b(cursor, "label")
                val indexExpanded = a_2.b(cursor, "expanded")
                val indexOrder = a_2.b(cursor, "order")
                val indexType = a_2.b(cursor, "type")
                val indexStyle = a_2.b(cursor, "style")
                val indexLocked = a_2.b(cursor, "locked")
                val indexUserHandle = a_2.b(cursor, "userHandle")
                val indexPackageName = a_2.b(cursor, "packageName")
                val indexComponentName = a_2.b(cursor, "componentName")
                val indexIntentUri = a_2.b(cursor, "intentUri")
                val indexIsNew = a_2.b(cursor, "isNew")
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
                        TileUtils.unflattenComponentName(componentName)
                    val intentUri: String? =
                        if (cursor.isNull(indexIntentUri)) {
                            null
                        } else {
                            cursor.getString(indexIntentUri)
                        }
                    val pinned = cursor.getInt(indexIsNew) != 0
                    val entity = TileEntity(
                        id = tileId,
                        drawerId = tileDrawerId,
                        label = tileLabel,
                        expanded = expanded,
                        order = order,
                        type = type,
                        style = style,
                        hidden = hidden,
                        userHandle = userHandle,
                        packageName = packageName,
                        componentName = unflattenComponentName,
                        intentUri = intentUri,
                        pinned = pinned
                    )
                    result.add(entity)
                }
                return@h result
            } finally {
                cursor.close()
                statement.release()
            }
        }
    }

    /**
     * Every tile that sits in some drawer, with no ORDER BY.
     */
    override fun observeTilesInDrawers(): e0_2<List<TileEntity>> {
        val statement =
            t_2.c(0, "SELECT * FROM tiles where drawerId is NOT NULL")
        return A0_2.h(database, false, arrayOf("tiles")) {
            val cursor = b_2.b(database, statement, false)
            try {
                val indexId = a_2.b(cursor, "id")
                val indexDrawerId = a_2.b(cursor, "drawerId")
                val indexLabel = a_2.b(cursor, "label")
                val indexExpanded = a_2.b(cursor, "expanded")
                val indexOrder = a_2.b(cursor, "order")
                val indexType = a_2.b(cursor, "type")
                val indexStyle = a_2.b(cursor, "style")
                val indexLocked = a_2.b(cursor, "locked")
                val indexUserHandle = a_2.b(cursor, "userHandle")
                val indexPackageName = a_2.b(cursor, "packageName")
                val indexComponentName = a_2.b(cursor, "componentName")
                val indexIntentUri = a_2.b(cursor, "intentUri")
                val indexIsNew = a_2.b(cursor, "isNew")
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
                        TileUtils.unflattenComponentName(componentName)
                    val intentUri: String? =
                        if (cursor.isNull(indexIntentUri)) {
                            null
                        } else {
                            cursor.getString(indexIntentUri)
                        }
                    val pinned = cursor.getInt(indexIsNew) != 0
                    val entity = TileEntity(
                        id = tileId,
                        drawerId = tileDrawerId,
                        label = tileLabel,
                        expanded = expanded,
                        order = order,
                        type = type,
                        style = style,
                        hidden = hidden,
                        userHandle = userHandle,
                        packageName = packageName,
                        componentName = unflattenComponentName,
                        intentUri = intentUri,
                        pinned = pinned
                    )
                    result.add(entity)
                }
                return@h result
            } finally {
                cursor.close()
                statement.release()
            }
        }
    }

    /**
     * The id comes from drawerInsertAdapter.i before p(), and it is returned only if p() also
     * completes.
     */
    override suspend fun insertDrawer(drawer: DrawerEntity): Long {
        return A0_2.j(database) {
            database.c()
            try {
                val result = drawerInsertAdapter.i(drawer)
                database.p()
                result
            } finally {
                database.k()
            }
        }
    }

    /**
     * Same table list and flag as observeDrawers, but only drawers with locked = 1.
     */
    override fun observeLockedDrawers(): e0_2<List<DrawerEntity>> {
        val statement =
            t_2.c(0, "SELECT * FROM drawers where locked = 1 order by `order` asc")
        return A0_2.h(
            database,
            true,
            arrayOf("tiles", "drawers"),
            ObserveLockedDrawersCallable(this, statement)
        )
    }

    override suspend fun deleteAllDrawers() {
        A0_2.j(database) {
            val stmt = deleteAllDrawersQuery.a()
            try {
                database.c()
                try {
                    stmt.z()
                    database.p()
                } finally {
                    database.k()
                }
            } finally {
                deleteAllDrawersQuery.c(stmt)
            }
        }
    }

    /**
     * locked is stored as 1 or 0.
     */
    override suspend fun updateDrawerLocked(id: Int, locked: Boolean) {
        A0_2.j(database) {
            val stmt = updateDrawerLockedQuery.a()
            stmt.t0(1, if (locked) 1 else 0)
            stmt.t0(2, id.toLong())
            try {
                database.c()
                try {
                    stmt.z()
                    database.p()
                } finally {
                    database.k()
                }
            } finally {
                updateDrawerLockedQuery.c(stmt)
            }
        }
    }

    override suspend fun deleteTiles(tiles: ArrayList<TileEntity>) {
        A0_2.j(database, DeleteTilesCallable(this, tiles))
    }

    /**
     * All tiles share one c()/p()/k() bracket, so a throw partway through skips p() for the whole
     * list.
     */
    override suspend fun insertTiles(tiles: List<TileEntity>) {
        A0_2.j(database) {
            database.c()
            try {
                tileInsertAdapter.g(tiles)
                database.p()
            } finally {
                database.k()
            }
        }
    }

    override suspend fun deleteTilesByPackage(packageName: String) {
        A0_2.j(database) {
            val stmt = deleteTilesByPackageQuery.a()
            stmt.e0(1, packageName)
            try {
                database.c()
                try {
                    stmt.z()
                    database.p()
                } finally {
                    database.k()
                }
            } finally {
                deleteTilesByPackageQuery.c(stmt)
            }
        }
    }

    /**
     * Filters out drawers whose id is NULL; otherwise the same as observeDrawers.
     */
    override fun observeNonNullDrawers(): e0_2<List<DrawerEntity>> {
        val statement =
            t_2.c(0, "SELECT * FROM drawers where id is not NULL order by `order` asc")
        return A0_2.h(
            database,
            true,
            arrayOf("tiles", "drawers"),
            ObserveNonNullDrawersCallable(this, statement)
        )
    }

    /**
     * Only the first matching row is read and there is no ORDER BY. If one component has rows for
     * several user handles, which one comes back is not fixed. A component that flattens to null
     * binds NULL, which matches nothing, so the result is null.
     */
    override suspend fun getUserHandleForComponent(name: ComponentName): Int? {
        val statement = t_2.c(1, "Select userHandle FROM tiles where componentName = ?")
        val compName = TileUtils.flattenComponentName(name)
        if (compName == null) {
            statement.I0(1)
        } else {
            statement.e0(1, compName)
        }
        return A0_2.k(database, false, CancellationSignal()) {
            val cursor = b_2.b(database, statement, false)
            try {
                if (cursor.moveToFirst()) {
                    // Column 0 is userHandle, the only selected column.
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

    override suspend fun deleteTile(tile: TileEntity) {
        A0_2.j(database, DeleteTileCallable(this, tile))
    }

    override suspend fun updateTileLabelByComponent(
        name: ComponentName,
        userHandle: Int,
        label: String
    ) {
        A0_2.j(database) {
            val stmt = updateTileLabelByComponentQuery.a()
            stmt.e0(1, label)
            val flat = TileUtils.flattenComponentName(name)
            // A component that flattens to null binds NULL and updates no row.
            if (flat == null) stmt.I0(2) else stmt.e0(2, flat)
            stmt.t0(3, userHandle.toLong())
            try {
                database.c()
                try {
                    stmt.z()
                    database.p()
                } finally {
                    database.k()
                }
            } finally {
                updateTileLabelByComponentQuery.c(stmt)
            }
        }
    }

    /**
     * Not suspend and not wrapped in A0_2.j, so it runs on the caller's thread. Only this write
     * calls database.b() before c().
     */
    override fun insertTile(tile: TileEntity) {
        database.b()
        database.c()
        try {
            tileInsertAdapter.h(tile)
            database.p()
        } finally {
            database.k()
        }
    }

    /**
     * OR REPLACE means a row that conflicts on a unique or primary key is replaced instead of
     * failing the insert. Bind indexes 1 to 13 follow the column list in order.
     */
    class TileAdapter(database: p_2, i: Int) : h_2(database, i) {
        override fun b(): String =
            "INSERT OR REPLACE INTO `tiles` (`id`,`drawerId`,`label`,`expanded`,`order`,`type`,`style`,`locked`,`userHandle`,`packageName`,`componentName`,`intentUri`,`isNew`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun d(statement: f_2, value: Any) {
            val tile = value as TileEntity
            val id = tile.id
            if (id == null) statement.I0(1) else statement.t0(1, id.toLong())
            val drawerId = tile.drawerId
            if (drawerId == null) statement.I0(2) else statement.t0(2, drawerId.toLong())
            val label = tile.label
            if (label == null) statement.I0(3) else statement.e0(3, label)
            statement.t0(4, if (tile.expanded) 1 else 0)
            statement.t0(5, tile.order.toLong())
            // Stored index of the tile type
            val typeIndex = when (tile.type) {
                TileType.APP -> 1
                TileType.WEB_SHORTCUT -> 2
            }
            statement.t0(6, typeIndex.toLong())
            // Written with UsageTileView's helper but read back with TileUtils.styleFromIndex, so
            // both must use the same numbering.
            statement.t0(7, UsageTileView.Companion.tileStyleToIndex(tile.style).toLong())
            statement.t0(8, if (tile.hidden) 1 else 0)
            statement.t0(9, tile.userHandle.toLong())
            val packageName = tile.packageName
            if (packageName == null) statement.I0(10) else statement.e0(10, packageName)
            val componentName = TileUtils.flattenComponentName(tile.componentName)
            if (componentName == null) statement.I0(11) else statement.e0(11, componentName)
            val intentUri = tile.intentUri
            if (intentUri == null) statement.I0(12) else statement.e0(12, intentUri)
            statement.t0(13, if (tile.pinned) 1 else 0)
        }
    }

    /**
     * Bind indexes 1 to 7 follow the column list. Booleans go in as 1 or 0, and a null id, label
     * or order binds NULL.
     */
    class DrawerAdapter(database: p_2) : h_2(database) {
        override fun b(): String =
            "INSERT OR REPLACE INTO `drawers` (`id`,`label`,`order`,`open`,`locked`,`animatedIcon`,`orderAlphabetically`) VALUES (?,?,?,?,?,?,?)"

        override fun d(statement: f_2, value: Any) {
            val drawer = value as DrawerEntity
            val id = drawer.id
            if (id == null) statement.I0(1) else statement.t0(1, id.toLong())
            val label = drawer.label
            if (label == null) statement.I0(2) else statement.e0(2, label)
            val order = drawer.order
            if (order == null) statement.I0(3) else statement.t0(3, order.toLong())
            statement.t0(4, if (drawer.open) 1 else 0)
            statement.t0(5, if (drawer.locked) 1 else 0)
            statement.t0(6, drawer.animatedIcon.toLong())
            statement.t0(7, if (drawer.orderAlphabetically) 1 else 0)
        }
    }

    /**
     * Deletes by id alone; the other fields of the tile are ignored.
     */
    class TileEntityDeletionAdapter(database: p_2) : h_2(database) {
        override fun b(): String = "DELETE FROM `tiles` WHERE `id` = ?"

        override fun d(statement: f_2, value: Any) {
            val id = (value as TileEntity).id
            // A tile whose id is null binds NULL, and id = NULL matches no row, so nothing is
            // deleted for it.
            if (id == null) statement.I0(1) else statement.t0(1, id.toLong())
        }
    }
}

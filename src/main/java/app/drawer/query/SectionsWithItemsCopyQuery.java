/*
 * Loads drawers together with their tiles inside one database transaction, returning one
 * DrawerWithTiles per drawer row in cursor order. call() walks the drawer cursor twice. The first
 * pass maps each distinct non-null drawer id to an empty list. dao.fillTilesByDrawer is then given
 * that map. The second pass builds each DrawerEntity and pairs it with the list stored under its
 * id. Reading drawers and tiles within one transaction gives both reads the same database state.
 * The query is released only in finalize.
 */
package app.drawer.query;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SectionsWithItemsCopyQuery implements Callable {
  public final DrawerTileDaoImpl dao;
  public final RoomSQLiteQuery query;

  public SectionsWithItemsCopyQuery(DrawerTileDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    final RoomDatabase __db = this.dao.database;
    // The transaction is opened before the cursor; the inner finally closes the cursor and the
    // outer one ends the transaction, in that order.
    __db.beginTransaction();
    try {
      Cursor _cursor = DBUtil.query(__db, query, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
        final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
        final int _cursorIndexOfAnimatedIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "animatedIcon");
        final int _cursorIndexOfOrderAlphabetically = CursorUtil.getColumnIndexOrThrow(_cursor, "orderAlphabetically");
        // First pass: collect the drawer ids so their tiles can be loaded together.
        final LongSparseArray<ArrayList<TileEntity>> _collectionTiles = new LongSparseArray<ArrayList<TileEntity>>();
        while(_cursor.moveToNext()) {
          final Long _tmpKey;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
          }
          if (_tmpKey != null) {
            // The containsKey check keeps one list per id: ids 3, 3 and 7 give keys 3 and 7, and
            // both rows with id 3 later share the same list object.
            if (!_collectionTiles.containsKey(_tmpKey)) {
              _collectionTiles.put(_tmpKey, new ArrayList<TileEntity>());
            }
          }
        }
        // Rewinds to before the first row; without this, the second loop's moveToNext would find
        // no rows left.
        _cursor.moveToPosition(-1);
        // This must come after the first pass has filled in the keys and before the second pass
        // reads the lists back from the same map.
        dao.fillTilesByDrawer(_collectionTiles);
        final ArrayList<DrawerWithTiles> _result = new ArrayList<DrawerWithTiles>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final DrawerWithTiles _item;
          final DrawerEntity _tmpDrawer;
          final Integer _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          final Integer _tmpOrder;
          if (_cursor.isNull(_cursorIndexOfOrder)) {
            _tmpOrder = null;
          } else {
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          }
          final boolean _tmpOpen;
          _tmpOpen = _cursor.getInt(_cursorIndexOfOpen) != 0;
          final boolean _tmpLocked;
          _tmpLocked = _cursor.getInt(_cursorIndexOfLocked) != 0;
          final int _tmpAnimatedIcon;
          _tmpAnimatedIcon = _cursor.getInt(_cursorIndexOfAnimatedIcon);
          // Flags are nonzero ints: 0 is false, anything else true.
          final boolean _tmpOrderAlphabetically;
          _tmpOrderAlphabetically = _cursor.getInt(_cursorIndexOfOrderAlphabetically) != 0;
          _tmpDrawer = new DrawerEntity(_tmpId,_tmpLabel,_tmpOrder,_tmpOpen,_tmpLocked,_tmpAnimatedIcon,_tmpOrderAlphabetically);
          final ArrayList<TileEntity> _tmpTilesCollection;
          final Long _tmpKey_1;
          // The id is read again as a long to match the map's long keys, while the DrawerEntity
          // above took it as an Integer.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          }
          if (_tmpKey_1 != null) {
            _tmpTilesCollection = _collectionTiles.get(_tmpKey_1);
          } else {
            // A row with a NULL id was never given a key, so it gets its own fresh empty list.
            _tmpTilesCollection = new ArrayList<TileEntity>();
          }
          _item = new DrawerWithTiles(_tmpDrawer,_tmpTilesCollection);
          _result.add(_item);
        }
        // Marked successful only after both passes finish; if anything throws earlier,
        // endTransaction closes the transaction without this mark.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void finalize() {
    // Released when this object is finalized, not when call() returns.
    query.release();
  }
}

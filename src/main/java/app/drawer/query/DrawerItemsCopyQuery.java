/*
 * Executes a prepared tile query and maps each returned row to a TileEntity, collecting them into
 * a list in cursor order. call() first turns every column name into an index, then loops over the
 * rows. Nullable values are read through isNull, flags come from nonzero ints, and type, style and
 * component are converted by TileUtils. The cursor is closed in a finally block. The query is
 * released only in finalize, so a call does not give it up.
 */
package app.drawer.query;

import android.content.ComponentName;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.tiles.TileType;
import app.tiles.TileUtils;
import com.evbetro.uicomponents.view.UsageTileView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DrawerItemsCopyQuery implements Callable {
  /**
   * Supplies the database through its database field; nothing else on it is used.
   */
  public final DrawerTileDaoImpl dao;
  public final RoomSQLiteQuery query;

  public DrawerItemsCopyQuery(DrawerTileDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    // With false as the last argument, DBUtil hands back the cursor without copying it.
    final Cursor _cursor = DBUtil.query(this.dao.database, query, false);
    try {
      // A result set missing any of the thirteen names below makes getColumnIndexOrThrow throw
      // here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDrawerId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawerId");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "expanded");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfUserHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "userHandle");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
      final int _cursorIndexOfIntentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "intentUri");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      // Sized from getCount so adding rows needs no regrowth; an empty result returns an empty
      // list.
      final List<TileEntity> _result = new ArrayList<TileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TileEntity _item;
        final Integer _tmpId;
        // isNull guards keep a SQL NULL in id, drawerId, label, packageName, componentName or
        // intentUri as a Java null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpDrawerId;
        if (_cursor.isNull(_cursorIndexOfDrawerId)) {
          _tmpDrawerId = null;
        } else {
          _tmpDrawerId = _cursor.getInt(_cursorIndexOfDrawerId);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final boolean _tmpExpanded;
        // A stored 0 means false; any nonzero value means true, so 1 and 5 both read as true.
        _tmpExpanded = _cursor.getInt(_cursorIndexOfExpanded) != 0;
        final int _tmpOrder;
        // These int columns, including type and style, are read without an isNull check.
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final TileType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        // TileUtils turns the stored index into a TileType; the meaning of each number lives
        // there.
        _tmpType = TileUtils.tileTypeFromIndex(_tmp);
        final UsageTileView.TileStyle _tmpStyle;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStyle);
        // The style index is converted the same way, through TileUtils.
        _tmpStyle = TileUtils.styleFromIndex(_tmp_1);
        final boolean _tmpLocked;
        _tmpLocked = _cursor.getInt(_cursorIndexOfLocked) != 0;
        final int _tmpUserHandle;
        _tmpUserHandle = _cursor.getInt(_cursorIndexOfUserHandle);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final ComponentName _tmpComponentName;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfComponentName)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfComponentName);
        }
        // The component column holds a flattened string; null from a NULL column is passed on to
        // unflattenAppPackage as is.
        _tmpComponentName = TileUtils.unflattenAppPackage(_tmp_2);
        final String _tmpIntentUri;
        if (_cursor.isNull(_cursorIndexOfIntentUri)) {
          _tmpIntentUri = null;
        } else {
          _tmpIntentUri = _cursor.getString(_cursorIndexOfIntentUri);
        }
        final boolean _tmpIsNew;
        _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
        // The constructor takes values in this exact order; several neighbours share a type, so a
        // misordering here would still compile.
        _item = new TileEntity(_tmpId,_tmpDrawerId,_tmpLabel,_tmpExpanded,_tmpOrder,_tmpType,_tmpStyle,_tmpLocked,_tmpUserHandle,_tmpPackageName,_tmpComponentName,_tmpIntentUri,_tmpIsNew);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path, including when a conversion throws, so the cursor is never left open.
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // Releasing happens at finalization rather than after each call.
    query.release();
  }
}

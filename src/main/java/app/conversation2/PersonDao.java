/*
 * Reads and writes persons rows of a Room database. Each method hands its work to
 * CoroutinesRoom.execute and returns a suspend result through the continuation. Writes run in a
 * transaction, and findSourceId runs as a cancellable read that maps at most one row to a
 * PersonEntity.
 */
package app.conversation2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.chat.model.PersonEntity;

import com.evbetro.tree.data.local.TreeDB;

import kotlin.coroutines.Continuation;

/**
 * Data access for the persons table.
 */
public final class PersonDao implements SourceDao {
    public final RoomDatabase database;

    public final PersonInsertion personInsertion;

    public final PersonUpdate personUpdate;

    public PersonDao(TreeDB db) {
        this.database = db;
        this.personInsertion = new PersonInsertion(db, 1);
        this.personUpdate = new PersonUpdate(db);
    }

    @Override
    public Object updateSource(PersonEntity person, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new PersonUpsertCallable(this, person), continuation);
    }

    @Override
    public Object insertSource(PersonEntity person, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, () -> personUpdate.handle(person), continuation);
    }

    @Override
    public Object findSourceId(String uri, String key, String packageName, Continuation continuation) {
        // IS, unlike =, also matches NULL, so a null uri or key finds rows whose column is NULL;
        // packageName is compared with = and is always bound as a string.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from persons where uri is ? and `key` is ? and packageName = ? limit 1", 3);
        if (uri == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uri);
        }
        if (key == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, key);
        }
        query.bindString(3, packageName);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), () -> {
            Cursor cursor = DBUtil.query(database, query, false);
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                // Columns are read by position in table order, so the persons schema must keep
                // this order; columns 5 and 6 are stored as integers, and any nonzero value reads
                // as true.
                return new PersonEntity(cursor.isNull(0) ? null : cursor.getLong(0), cursor.isNull(1) ? null : cursor.getString(1),
                        cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.getString(4),
                        cursor.getInt(5) != 0, cursor.getInt(6) != 0, cursor.isNull(7) ? null : cursor.getString(7));
            } finally {
                // The statement is released after its single use, so this callable must run only
                // once.
                cursor.close();
                query.release();
            }
        }, continuation);
    }
}

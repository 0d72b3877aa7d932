/*
 * Implements CityDao over the Room database by binding SQL statements and handing them, wrapped in
 * callables, to CoroutinesRoom. getCityById returns a Flow tied to the cities table, searchCities
 * runs one read, and insertCity writes through the shared insertion adapter.
 */
package app.data.db;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.CoroutinesRoom;

import app.widget.model2.CityEntity;

import android.os.CancellationSignal;

import com.daldatia.data.local.FoundationDatabase;

import java.util.Collections;
import java.util.HashMap;

public final class CityDaoImpl implements CityDao {
    /**
     * Stored as Object and cast to RoomDatabase at each use; the callables reach the database
     * through this field.
     */
    public final Object database;

    public final Object insertionAdapter;

    public CityDaoImpl(FoundationDatabase __db) {
        this.database = __db;
        // One adapter is built per DAO and reused by every insert.
        this.insertionAdapter = new CityInsertionAdapter(__db, 1);
    }

    @Override
    public Flow getCityById(long id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM cities WHERE id=?", 1);
        statement.bindLong(1, id);
        // The Flow watches the "cities" table, so a change to that table runs CityByIdQuery again
        // with the same bound statement.
        return CoroutinesRoom.createFlow((RoomDatabase) database, false, new String[]{"cities"}, new CityByIdQuery(this, statement));
    }

    @Override
    public Object searchCities(String city, ContinuationImpl continuationImpl) {
        // The name is wrapped in % on both sides, so "ond" matches "London"; a NULL binding makes
        // the whole pattern NULL and nothing matches.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM cities WHERE cityName like '%' || ? || '%'", 1);

        if (city == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, city);
        }
        // The CancellationSignal lets the read stop when the calling coroutine is cancelled.
        return CoroutinesRoom.execute((RoomDatabase) this.database, false, new CancellationSignal(), new CitySearchQuery(this, statement), continuationImpl);
    }

    @Override
    public Object insertCity(CityEntity cityEntity, ContinuationImpl continuationImpl) {
        // true runs the insert as a write inside a transaction.
        return CoroutinesRoom.execute((RoomDatabase) this.database, true, new CityInsertCallable(this, cityEntity), continuationImpl);
    }
}

/*
 * Backs WidgetDao with Room. insertWidget writes a weather row inside a write transaction and
 * resumes the caller through the continuation, while observeWidget returns at once with a Flow of
 * one city's weather row.
 */
package app.font;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.data.db.InsertWidgetCall;
import app.data.db.WeatherCursorCallable;
import app.data.db.WeatherInsertAdapter;
import app.data.db.WidgetDao;
import app.widget.model2.WeatherEntity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import storage.DatabaseHolder;

/**
 * Room implementation of the weather DAO: one weather row per city, replaced on insert.
 */
public final class CurrencyQuoteDaoImpl implements WidgetDao, DatabaseHolder {
    public final RoomDatabase database;
    public final WeatherInsertAdapter insertAdapter;

    public CurrencyQuoteDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new WeatherInsertAdapter(database, 1);
    }

    @Override
    public Object getDatabase() {
        return database;
    }

    @Override
    public Object insertWidget(WeatherEntity weatherEntity, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new InsertWidgetCall(this, weatherEntity), continuation);
    }

    @Override
    public Flow observeWidget(long id) {
        // The statement is bound to the city id once per call; the flow reruns it whenever the
        // weather table changes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM weather WHERE cityId = ?", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.createFlow(database, false, new String[]{"weather"}, new WeatherCursorCallable(this, query));
    }
}

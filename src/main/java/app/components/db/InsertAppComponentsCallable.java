/*
 * Inserts a list of app component entities through the DAO's insertion adapter within one database
 * transaction, and returns Unit when the insert succeeds.
 */
package app.components.db;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertAppComponentsCallable implements Callable {
    public final AppComponentDaoImpl dao;
    public final List entities;

    public InsertAppComponentsCallable(AppComponentDaoImpl appComponentDaoImpl, ArrayList list) {
        this.dao = appComponentDaoImpl;
        // The list reference is kept as given and read only when call() runs, so changes made to
        // it before then are part of the insert.
        this.entities = list;
    }

    @Override
    public final Object call() throws Exception {
        AppComponentDaoImpl appComponentDaoImpl = this.dao;
        RoomDatabase database = appComponentDaoImpl.database;
        database.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped, while endTransaction still
            // runs in finally.
            appComponentDaoImpl.insertionAdapter.insert(this.entities);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}

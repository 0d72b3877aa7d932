/*
 * Inserts one CityEntity through the DAO's insertion adapter inside a transaction and returns the
 * row id that the insert reports.
 */
package app.data.db;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.widget.model2.CityEntity;

public final class CityInsertCallable implements Callable<Long> {
    public final CityEntity $city;

    public final CityDaoImpl dao;

    public CityInsertCallable(CityDaoImpl dao, CityEntity city) {
        this.dao = dao;
        this.$city = city;
    }

    @Override // java.util.concurrent.Callable
    public final Long call() throws Exception {
        RoomDatabase foundationDatabase = (RoomDatabase) this.dao.database;
        foundationDatabase.beginTransaction();
        try {
            long insertAndReturnId = ((CityInsertionAdapter) this.dao.insertionAdapter).insertAndReturnId(this.$city);
            // Marking success before the finally block is what commits the insert; if
            // insertAndReturnId throws, this line is skipped.
            foundationDatabase.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            // Ending the transaction in finally rolls back when success was never marked, so a
            // failed insert leaves no partial change.
            foundationDatabase.endTransaction();
        }
    }
}

package app.data.db;

import java.util.concurrent.Callable;

import app.widget.model2.CityEntity;

/**
 * The adapter cast fails for a dao built from CacheSource, whose insertionAdapter is a map.
 */
public final class CityInsertCallable implements Callable<Long> {
    public final CityEntity $city;

    public final CityDaoImpl dao;

    public CityInsertCallable(CityDaoImpl dao, CityEntity city) {
        this.dao = dao;
        this.$city = city;
    }

    @Override // java.util.concurrent.Callable
    public final Long call() throws Exception {
        h2.p_2 foundationDatabase = (h2.p_2) this.dao.database;
        foundationDatabase.c();
        try {
            long insertAndReturnId = ((CityInsertionAdapter) this.dao.insertionAdapter).i(this.$city);
            // p() is reached only when the insert returns normally; k() runs on every path.
            foundationDatabase.p();
            return insertAndReturnId;
        } finally {
            foundationDatabase.k();
        }
    }
}

package app.data.db;

import C.A0_2;

import app.cache.CacheSource;
import app.widget.model2.CityEntity;

import android.os.CancellationSignal;

import com.daldatia.data.local.FoundationDatabase;

import java.util.Collections;
import java.util.HashMap;

public final class CityDaoImpl implements CityDao {
    public final Object database;

    public final Object insertionAdapter;

    /**
     * Only this constructor sets fields that the methods below can cast to the database and
     * adapter types.
     */
    public CityDaoImpl(FoundationDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new CityInsertionAdapter(__db, 1);
    }

    // Here the fields hold the source and a synchronized map instead of a database and an adapter.
    public CityDaoImpl(CacheSource source) {
        this.insertionAdapter = Collections.synchronizedMap(new HashMap<>());
        this.database = source;
    }

    @Override
    public cl.e0_2 getCityById(long id) {
        // This statement is released by CityByIdQuery.finalize, not after a single read.
        h2.t_2 statement = h2.t_2.c(1, "SELECT * FROM cities WHERE id=?");
        statement.t0(1, id);
        return A0_2.h((h2.p_2) database, false, new String[]{"cities"}, new CityByIdQuery(this, statement));
    }

    @Override
    public Object searchCities(String city, yj.c_2 continuationImpl) {
        // This is a substring match, so "ar" finds "Paris". A null city makes the pattern NULL, so
        // no row matches.
        h2.t_2 statement = h2.t_2.c(1, "SELECT * FROM cities WHERE cityName like '%' || ? || '%'");

        if (city == null) {
            statement.I0(1);
        } else {
            statement.e0(1, city);
        }
        return A0_2.k((h2.p_2) this.database, false, new CancellationSignal(), new CitySearchQuery(this, statement), continuationImpl);
    }

    @Override
    public Object insertCity(CityEntity cityEntity, yj.c_2 continuationImpl) {
        return A0_2.j((h2.p_2) this.database, new CityInsertCallable(this, cityEntity), continuationImpl);
    }
}

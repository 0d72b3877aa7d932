package app.data.db;

import android.database.Cursor;

import app.widget.model2.CityEntity;

import java.util.concurrent.Callable;

/**
 * Returns the city with the bound id, or null when none exists. cityName may be null.
 */
public final class CityByIdQuery implements Callable<CityEntity> {
    public final h2.t_2 $_statement;

    public final CityDaoImpl dao;

    public CityByIdQuery(CityDaoImpl dao, h2.t_2 query) {
        this.dao = dao;
        this.$_statement = query;
    }

    @Override
    public final CityEntity call() throws Exception {
        String str = null;
        Cursor query = j2.b_2.b((h2.p_2) this.dao.database, this.$_statement, false);
        try {
            CityEntity cityEntity = null;
            int columnIndex = j2.a_2.b(query, "id");
            int columnIndex2 = j2.a_2.b(query, "cityName");
            int columnIndex3 = j2.a_2.b(query, "lat");
            int columnIndex4 = j2.a_2.b(query, "lng");
            if (query.moveToFirst()) {
                long j = query.getLong(columnIndex);
                if (!query.isNull(columnIndex2)) {
                    str = query.getString(columnIndex2);
                }
                cityEntity = new CityEntity(j, str, query.getDouble(columnIndex3), query.getDouble(columnIndex4));
            }
            return cityEntity;
        } finally {
            query.close();
        }
    }

    /**
     * The statement is released only here, so call may run repeatedly while the instance is
     * reachable.
     */
    @Override
    public final void finalize() {
        $_statement.release();
    }
}

/*
 * Gives Room the SQL and parameter binding to insert a CityEntity into cities, binding the fields
 * in the column order of the statement.
 */
package app.data.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.widget.model2.CityEntity;

public final class CityInsertionAdapter extends EntityInsertionAdapter {
    public CityInsertionAdapter(RoomDatabase database, int i) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 is inserted without an id; OR
        // REPLACE replaces any existing row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `cities` (`id`,`cityName`,`lat`,`lng`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object city) {
        CityEntity city2 = (CityEntity) city;
        // Parameter 1 feeds nullif, so id 0 reaches the table as NULL.
        statement.bindLong(1, city2.id);
        String cityName = city2.cityName;
        // A null name is bound as SQL NULL.
        if (cityName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, cityName);
        }
        statement.bindDouble(3, city2.lat);
        statement.bindDouble(4, city2.lng);
    }
}

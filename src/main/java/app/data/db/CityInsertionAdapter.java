package app.data.db;

import app.widget.model2.CityEntity;

public final class CityInsertionAdapter extends h2.h_2 {
    public CityInsertionAdapter(h2.p_2 database, int i) {
        super(database, i);
    }

    @Override
    public final String b() {
        // nullif turns an id of 0 into NULL. Any other id is written as given, and OR REPLACE
        // overwrites a conflicting row.
        return "INSERT OR REPLACE INTO `cities` (`id`,`cityName`,`lat`,`lng`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void d(l2.f_2 statement, Object city) {
        CityEntity city2 = (CityEntity) city;
        statement.t0(1, city2.id);
        String cityName = city2.cityName;
        // cityName is the only nullable column; lat and lng have no null branch.
        if (cityName == null) {
            statement.I0(2);
        } else {
            statement.e0(2, cityName);
        }
        statement.m(3, city2.lat);
        statement.m(4, city2.lng);
    }
}

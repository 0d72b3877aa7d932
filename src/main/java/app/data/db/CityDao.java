package app.data.db;

import app.widget.model2.CityEntity;

public interface CityDao {
    Object insertCity(CityEntity city, yj.c_2 continuation);

    /**
     * Unlike the other two methods, this takes no continuation argument.
     */
    cl.e0_2 getCityById(long id);

    Object searchCities(String name, yj.c_2 continuation);
}

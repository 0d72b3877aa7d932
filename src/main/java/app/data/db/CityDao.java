/*
 * Declares city storage: an insert, a Flow lookup by id and a search by name; the two methods that
 * take a continuation return Object.
 */
package app.data.db;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;

import app.widget.model2.CityEntity;

public interface CityDao {
    Object insertCity(CityEntity city, ContinuationImpl continuation);

    Flow getCityById(long id);

    Object searchCities(String name, ContinuationImpl continuation);
}

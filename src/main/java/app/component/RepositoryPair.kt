/*
 * Holds two values typed as Any, set by one of two constructors. The second constructor stores a
 * TileDao and an AppComponent in the same fields, so readers must cast and cannot rely on the
 * field names for the type.
 */
package app.component

import app.geolocation.GeoLocationRepository
import weather.WeatherRepository

class RepositoryPair {
    val geoLocation: Any
    val weather: Any

    constructor(
        geoLocationRepository: GeoLocationRepository,
        weatherRepository: WeatherRepository,
    ) {
        geoLocation = geoLocationRepository
        weather = weatherRepository
    }

    constructor(
        tileDao: TileDao,
        appComponent: AppComponent,
    ) {
        geoLocation = tileDao
        weather = appComponent
    }
}

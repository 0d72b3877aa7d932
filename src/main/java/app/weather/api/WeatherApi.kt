/*
 * Retrofit endpoint for a forecast: coordinates go into the path, the token into the Authorization
 * header, units into the dataSets query.
 */
package app.weather.api

import com.daldatia.data.models.weather.WeatherForecastResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface WeatherApi {
  @GET("{lat}/{lng}")
  suspend fun getWeatherForecast(
    @Path("lat") lat: Double,
    @Path("lng") lng: Double,
    @Header("Authorization") token: String,
    @Query("dataSets") units: String
  ): WeatherForecastResponse
}

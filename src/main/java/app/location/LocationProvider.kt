package app.location

import android.location.Location

/** The device's location and the country it lies in, for the weather and news cards. */
interface LocationProvider {
    fun getCountryCode(latitude: Double, longitude: Double): String?

    fun hasLocationPermission(): Boolean

    suspend fun getLocation(): Location?
}

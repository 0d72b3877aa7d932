/*
 * Wraps platform location services: a reverse-geocoded country code, a fine-location permission
 * check and a one-shot high-accuracy current fix. Both lookups catch any exception, log it and
 * return null, so callers get a missing value rather than an error.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.util.Locale

class LocationProviderImpl(
    private val context: Context
) : LocationProvider {

    /**
     * Asks the geocoder for at most one address and takes its country code. The result is null
     * when no address comes back or the lookup throws.
     */
    override fun getCountryCode(latitude: Double, longitude: Double) = try {
        Geocoder(
            context, Locale.getDefault()
        ).getFromLocation(latitude, longitude, 1)?.firstOrNull()?.countryCode
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    override fun hasLocationPermission() = ContextCompat.checkSelfPermission(
        context, Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * The listener logs task failures, and a failure also makes await throw, so the catch logs the
     * error again and returns null.
     */
    override suspend fun getLocation() = try {
        LocationServices.getFusedLocationProviderClient(
            context
        ).getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY, CancellationTokenSource().token
        ).addOnFailureListener { ex -> Timber.e(ex) }.await()
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

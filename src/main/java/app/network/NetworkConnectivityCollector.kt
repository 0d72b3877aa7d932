/*
 * Turns system connectivity callbacks for networks with internet capability into SettingsSnapshot
 * values sent to the producer's channel: a network becoming available sends Available, and a loss
 * or unavailability sends Unavailable.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class NetworkConnectivityCollector(private val context: Context) {

    /**
     * Suspends until the producer scope is closed or cancelled; the callback stays registered for
     * that whole time and is unregistered in awaitClose.
     */
    suspend fun ProducerScope<SettingsSnapshot>.collect() {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend never suspends, so it can be called from the callback; if the channel
                // cannot take the value, the value is dropped.
                trySend(SettingsSnapshot.Available)
            }

            override fun onLost(network: Network) {
                trySend(SettingsSnapshot.Unavailable)
            }

            override fun onUnavailable() {
                trySend(SettingsSnapshot.Unavailable)
            }
        }

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager.registerNetworkCallback(request, callback)

        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }
}

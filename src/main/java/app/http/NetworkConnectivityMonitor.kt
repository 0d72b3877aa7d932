package app.http

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Lint is silenced here; the caller must hold the network-state permission before constructing
 * this.
 */
@SuppressLint("MissingPermission")
class NetworkConnectivityMonitor(
    val connectivityManager: ConnectivityManager,
    val listener: TaskRunner.Callback
) : TaskRunner {

    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            dispatchAvailability(this@NetworkConnectivityMonitor, network, true)
        }

        override fun onLost(network: Network) {
            dispatchAvailability(this@NetworkConnectivityMonitor, network, false)
        }
    }

    /**
     * The callback stays registered from construction until shutdown.
     */
    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            networkCallback
        )
    }

    override fun isRunning(): Boolean {
        // This is false when no network exists or none reports internet capability.
        return connectivityManager.allNetworks.any { 
            connectivityManager.getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true 
        }
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    companion object {
        // The changed network takes the given state; every other network is checked for internet capability
        @JvmStatic
        fun dispatchAvailability(
            manager: NetworkConnectivityMonitor,
            network: Network,
            connected: Boolean
        ) {
            val hasInternet = manager.connectivityManager.allNetworks.any {
                // The changed network uses the event's state instead of a capability query taken
                // during the transition.
                val status = if (it == network) connected else manager.connectivityManager.getNetworkCapabilities(it)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                status
            }
            // The listener gets the overall result on every event, so repeated equal values are
            // possible.
            manager.listener.onResult(hasInternet)
        }
    }
}

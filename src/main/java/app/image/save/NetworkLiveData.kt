package app.image.save

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/**
 * Emits true while a network with internet capability is available.
 */
class NetworkLiveData(context: Context) : LiveData<Boolean>() {
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Runs when the first observer becomes active; the current state is posted before registering
     * so observers get a value even if no event follows.
     */
    override fun onActive() {
        super.onActive()
        // set initial network status
        val isConnected = connectivityManager.activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            )
        } ?: false
        // False when there is no active network or it reports no capabilities.
        postValue(isConnected)

        // creating callback to not miss network events
        callback = MultiNetworkCallback(this, 0)

        // building request for the network
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // registering for the network updates from connectivityManager
        connectivityManager.registerNetworkCallback(networkRequest, callback!!)
    }

    /**
     * Relies on onActive having created callback; LiveData alternates the two calls, so each
     * registration is removed once.
     */
    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(callback!!)
    }

    // public so that the network callback can publish the state
    public override fun postValue(value: Boolean?) {
        super.postValue(value)
    }

    var callback: MultiNetworkCallback? = null
}

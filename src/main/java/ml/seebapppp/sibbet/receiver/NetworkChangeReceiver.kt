/*
 * Reports connectivity to one app-wide listener held in the companion object. Whoever sets it last
 * receives every broadcast, and while it is null the receiver does nothing.
 */
package ml.seebapppp.sibbet.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Tells the registered [listener] whether the device is online each time connectivity changes.
 */
class NetworkChangeReceiver : BroadcastReceiver() {

    interface Listener {
        fun onNetworkStateChanged(isConnected: Boolean)
    }

    companion object {
        var listener: Listener? = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        // No active network counts as offline.
        listener?.onNetworkStateChanged(network != null && network.isConnected)
    }
}

// Stand-in for the ad-mediation SDK (not the real one):  how an adapter initializer reports.
package ir.tapsell.mediation.adnetwork.adapter.init

import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry

interface AdNetworkInitializationListener {
    fun onSuccess(registry: AdapterRegistry)
    fun onFailure(message: String)
}

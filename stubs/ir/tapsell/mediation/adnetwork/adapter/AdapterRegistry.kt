// Stand-in for the ad-mediation SDK (not the real one):  the adapters one network registers, by ad type.
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork

class AdapterRegistry private constructor(val network: AdNetwork.Name) {
    val adapters = LinkedHashMap<AdType, AdNetworkAdapter>()

    fun withType(type: AdType, adapter: AdNetworkAdapter): AdapterRegistry = apply { adapters[type] = adapter }

    companion object {
        @JvmStatic
        fun for_(network: AdNetwork.Name) = AdapterRegistry(network)
    }
}

// Stand-in for the ad-mediation SDK (not the real one):  a request handed to an adapter.
package ir.tapsell.mediation.ad.request

sealed class AdapterRequest(val zoneId: String, val mediationRequestIds: List<String>) {
    class Rewarded(zoneId: String, mediationRequestIds: List<String>) : AdapterRequest(zoneId, mediationRequestIds)
    class Interstitial(zoneId: String, mediationRequestIds: List<String>) : AdapterRequest(zoneId, mediationRequestIds)
    class Banner(zoneId: String, mediationRequestIds: List<String>) : AdapterRequest(zoneId, mediationRequestIds)
    class Native(zoneId: String, mediationRequestIds: List<String>) : AdapterRequest(zoneId, mediationRequestIds)
    class PreRoll(zoneId: String, mediationRequestIds: List<String>) : AdapterRequest(zoneId, mediationRequestIds)
}

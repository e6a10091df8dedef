// Stand-in for the billboard ad SDK (not the real one): a load request for one zone.
package ir.tapsell.mediation.billboard.ad.load

import ir.tapsell.mediation.ad.AdType

sealed class AdRequest(val zoneId: String, val type: AdType) {
    class Rewarded(zoneId: String) : AdRequest(zoneId, AdType.REWARDED)
    class Native(zoneId: String) : AdRequest(zoneId, AdType.NATIVE)
    class Banner(zoneId: String) : AdRequest(zoneId, AdType.BANNER)
}

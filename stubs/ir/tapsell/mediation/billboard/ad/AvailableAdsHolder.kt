// Stand-in for the billboard ad SDK (not the real one): the loaded ads, by ad id.
package ir.tapsell.mediation.billboard.ad

import java.util.concurrent.ConcurrentHashMap

class AvailableAdsHolder {
    private val ads = ConcurrentHashMap<String, Ad>()

    fun add(ad: Ad) {
        ads[ad.id] = ad
    }

    fun getAd(adId: String): Ad? = ads[adId]

    fun remove(adId: String): Ad? = ads.remove(adId)
}

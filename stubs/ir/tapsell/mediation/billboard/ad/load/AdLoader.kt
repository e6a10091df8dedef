// Stand-in for the billboard ad SDK (not the real one): fills each request with a new one-page ad kept by the holder.
package ir.tapsell.mediation.billboard.ad.load

import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.AvailableAdsHolder
import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.element.Element
import java.util.UUID

class AdLoader(private val holder: AvailableAdsHolder) {
    interface Listener {
        fun onLoaded(adId: String)
        fun onFailed(message: String)
    }

    fun load(request: AdRequest, listener: Listener) {
        if (request.zoneId.isBlank()) return listener.onFailed("No zone id was given.")
        val id = UUID.randomUUID().toString()
        val elements = listOf(
            Element("NATIVE_AD_TITLE", "Ad ${id.take(8)}"),
            Element("NATIVE_AD_DESCRIPTION", "A ${request.type} ad for zone ${request.zoneId}"),
            Element("NATIVE_AD_SPONSORED_TEXT", "Sponsored"),
            Element("NATIVE_AD_LOGO", null),
            Element("NATIVE_AD_CTA", "Open"),
            Element("NATIVE_AD_MEDIA", null),
        )
        val page = Ad.Page("main", id, elements, Color.transparent, null, null, 0L)
        holder.add(Ad(id, request.type, listOf(page), emptyList(), emptyList()))
        // The listener hears of the load before load returns, with nothing fetched, unlike an ad
        // SDK, which gets its ads from a server and answers later.
        listener.onLoaded(id)
    }
}

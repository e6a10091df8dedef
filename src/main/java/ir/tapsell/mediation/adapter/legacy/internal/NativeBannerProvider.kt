/*
 * Requests legacy native banner ads for mediation. A single request id goes through the SDK's
 * one-ad call, with the id carried in its listener. Several ids go through the many-ad call, whose
 * listener is given no request ids. So the ids are first queued in waiting by zone, for the
 * many-ad tasks to hand out.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.content.Context
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeBannerAdsRequestListener
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeBannerRequestListener
import ir.tapsell.sdk.Tapsell
import java.util.concurrent.ConcurrentHashMap

/**
 * Requests the legacy SDK's native banner ads: one request id alone, or several at once.
 */
internal class NativeBannerProvider(private val context: Context) {

    /** The legacy ad id of each filled mediation request id. */
    val adIds = ConcurrentHashMap<String, String>()

    val waiting = WaitingRequests()

    fun requestAds(zoneId: String, requestIds: List<String>, listener: AdNetworkRequestListener) {
        if (requestIds.size == 1) {
            Tapsell.requestNativeBannerAd(
                context, zoneId, NativeBannerRequestListener(this, listener, requestIds[0], zoneId)
            )
        } else {
            // The ids are queued before the request, so an answer that arrives early still finds
            // them.
            waiting.add(zoneId, requestIds, listener)
            Tapsell.requestNativeBannerAds(
                context, zoneId, requestIds.size, NativeBannerAdsRequestListener(this, listener, zoneId)
            )
        }
    }
}

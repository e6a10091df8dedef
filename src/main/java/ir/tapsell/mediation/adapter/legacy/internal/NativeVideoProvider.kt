/*
 * Starts native video ad requests against the legacy SDK and keeps the ads that come back. A
 * single request id is handed to its listener directly. Several ids are first queued in waiting
 * and then asked for in one call, because those ads come back without an id and must be matched to
 * one afterwards. The filled tasks write each loaded ad into ads under its mediation request id,
 * so a later fill for the same id replaces the earlier ad.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.content.Context
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeVideoAdsRequestListener
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeVideoRequestListener
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd
import java.util.concurrent.ConcurrentHashMap

/**
 * Requests the legacy SDK's native video ads for pre-roll: one request id alone, or several at
 * once.
 */
internal class NativeVideoProvider(private val context: Context) {

    /** The loaded ad of each filled mediation request id. */
    val ads = ConcurrentHashMap<String, TapsellNativeVideoAd>()

    val waiting = WaitingRequests()

    fun requestAds(zoneId: String, requestIds: List<String>, listener: AdNetworkRequestListener) {
        if (requestIds.size == 1) {
            Tapsell.requestNativeVideoAd(
                context, zoneId, NativeVideoRequestListener(listener, requestIds[0], this, zoneId)
            )
        } else {
            // The ids are queued before the request goes out, so an ad that is answered at once
            // already finds an id waiting. An empty list also takes this branch and queues
            // nothing.
            waiting.add(zoneId, requestIds, listener)
            Tapsell.requestNativeVideoAds(
                context, zoneId, requestIds.size, NativeVideoAdsRequestListener(this, zoneId, listener)
            )
        }
    }
}

/*
 * Relays native banner request outcomes as tasks on cpuExecutor. Unlike
 * NativeBannerRequestListener, it carries no request id, only the provider, the listener and the
 * zone.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.internal.NativeBannerAdsAvailableTask
import ir.tapsell.mediation.adapter.legacy.internal.NativeBannerAdsRequestErrorTask
import ir.tapsell.mediation.adapter.legacy.internal.NativeBannerProvider
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.TapsellAdRequestListener

internal class NativeBannerAdsRequestListener(
    private val provider: NativeBannerProvider,
    private val listener: AdNetworkRequestListener,
    private val zoneId: String
) : TapsellAdRequestListener() {

    /**
     * Both adId and the zone id go to the available task; adId may be null.
     */
    override fun onAdAvailable(adId: String?) {
        cpuExecutor(NativeBannerAdsAvailableTask(provider, listener, adId, zoneId))
    }

    /**
     * The error task gets no zone id, and its message may be null.
     */
    override fun onError(message: String?) {
        cpuExecutor(NativeBannerAdsRequestErrorTask(provider, listener, message))
    }
}

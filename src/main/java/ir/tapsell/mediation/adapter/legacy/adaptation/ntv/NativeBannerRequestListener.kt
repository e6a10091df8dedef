/*
 * Relays native banner request outcomes for one mediation request as tasks on cpuExecutor. Each
 * task carries requestId, so its result can be matched to the request that started it.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.internal.NativeBannerAdAvailableTask
import ir.tapsell.mediation.adapter.legacy.internal.NativeBannerAdRequestErrorTask
import ir.tapsell.mediation.adapter.legacy.internal.NativeBannerProvider
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.TapsellAdRequestListener

internal class NativeBannerRequestListener(
    private val provider: NativeBannerProvider,
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val zoneId: String
) : TapsellAdRequestListener() {

    /**
     * adId is nullable; NativeBannerAdAvailableTask receives it unchecked along with the zone id.
     */
    override fun onAdAvailable(adId: String?) {
        cpuExecutor(NativeBannerAdAvailableTask(adId, provider, listener, requestId, zoneId))
    }

    /**
     * The error path drops zoneId but keeps requestId.
     */
    override fun onError(message: String?) {
        cpuExecutor(NativeBannerAdRequestErrorTask(provider, listener, requestId, message))
    }
}

/*
 * Relays native video load outcomes for one request, tagged with requestId, as tasks on
 * cpuExecutor. The error, no-ad and no-network tasks get only the listener and requestId. The
 * filled task also receives the provider, the zone id and the ad.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.internal.NativeVideoFilledTask
import ir.tapsell.mediation.adapter.legacy.internal.NativeVideoNoAdTask
import ir.tapsell.mediation.adapter.legacy.internal.NativeVideoNoNetworkTask
import ir.tapsell.mediation.adapter.legacy.internal.NativeVideoProvider
import ir.tapsell.mediation.adapter.legacy.internal.NativeVideoRequestErrorTask
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoadListener

/**
 * The listener comes first here, whereas NativeVideoAdsRequestListener takes the provider first,
 * so positional construction must follow each class's own order.
 */
internal class NativeVideoRequestListener(
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val provider: NativeVideoProvider,
    private val zoneId: String
) : TapsellNativeVideoAdLoadListener {

    override fun onError(message: String) =
        cpuExecutor(NativeVideoRequestErrorTask(listener, requestId, message))

    override fun onNoAdAvailable() = cpuExecutor(NativeVideoNoAdTask(listener, requestId))

    override fun onNoNetwork() = cpuExecutor(NativeVideoNoNetworkTask(listener, requestId))

    /**
     * Only the filled task needs the provider and zone id; the other outcomes send no ad onward.
     */
    override fun onRequestFilled(
        tapsellNativeVideoAd: TapsellNativeVideoAd
    ) = cpuExecutor(
        NativeVideoFilledTask(provider, requestId, zoneId, tapsellNativeVideoAd, listener)
    )
}
